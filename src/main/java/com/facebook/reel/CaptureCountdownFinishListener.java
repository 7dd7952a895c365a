package com.facebook.reel;

import com.facebook.reel.ui.CountdownView.OnAnimationFinishedListener;

final class CaptureCountdownFinishListener implements OnAnimationFinishedListener {
  final CaptureActivity activity;

  CaptureCountdownFinishListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onAnimationFinished() {
    // A transition aborts the countdown, so an end arriving during one is ignored.
    if (!this.activity.transitionInProgress) {
      CaptureActivity.startRecording(this.activity);
    }
  }
}
