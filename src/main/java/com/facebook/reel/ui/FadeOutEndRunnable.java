/*
 * Runs when the fade-out ends; the fade-in starts here only if the action already finished,
 * otherwise onActionFinished starts it later.
 */
package com.facebook.reel.ui;

final class FadeOutEndRunnable implements Runnable {
  final TransitionCoreographer coreographer;

  FadeOutEndRunnable(TransitionCoreographer coreographer) {
    this.coreographer = coreographer;
  }

  @Override
  public final void run() {
    coreographer.onMiddle();
    coreographer.middleReached = true;

    if (coreographer.actionFinished) {
      coreographer.fadeIn();
    }
  }
}
