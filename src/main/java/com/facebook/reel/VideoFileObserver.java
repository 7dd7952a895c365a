/*
 * Watches the recorded file until it is closed after writing, then passes completion to the UI
 * thread and stops watching. Any event first cancels the stop timeout.
 */
package com.facebook.reel;

import android.os.CountDownTimer;
import android.os.FileObserver;

import com.facebook.debug.log.BLog;

final class VideoFileObserver extends FileObserver {
  final RecordStopTransition transition;
  final CountDownTimer timer;

  VideoFileObserver(RecordStopTransition recordStopTransition, String path, CountDownTimer countDownTimer) {
    // Only closing the file after writing is observed.
    super(path, FileObserver.CLOSE_WRITE);
    this.transition = recordStopTransition;
    this.timer = countDownTimer;
  }

  @Override
  public final void onEvent(int event, String path) {
    BLog.d(CaptureActivity.TAG, "FileObserver: onEvent: event =%s", event);
    this.timer.cancel();
    if (event == FileObserver.CLOSE_WRITE) {
      BLog.d(CaptureActivity.TAG, "FileObserver: CLOSE_WRITE");
      // FileObserver delivers events on its own thread, so finishing the transition is posted to
      // the UI thread.
      this.transition.activity.runOnUiThread(new FileObserverFinishRunnable(this));
      stopWatching();
    }
  }
}
