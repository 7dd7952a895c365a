/*
 * Posted to the UI thread to tell the observer's stop transition that its action has finished.
 */
package com.facebook.reel;

final class FileObserverFinishRunnable implements Runnable {
  final VideoFileObserver observer;

  FileObserverFinishRunnable(VideoFileObserver videoFileObserver) {
    this.observer = videoFileObserver;
  }

  @Override
  public final void run() {
    this.observer.transition.onActionFinished();
  }
}
