package com.facebook.reel;

import com.facebook.reel.ui.CountdownView.OnAnimationFinishedListener;

final class CaptureCountdownFinishListener implements OnAnimationFinishedListener {
  final CaptureActivity activity;

  CaptureCountdownFinishListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onAnimationFinished() {
    // If the countdown was cancelled, the end of its animation is ignored.
    if (!this.activity.countdownCancelled) {
      CaptureActivity.onCountdownFinished(this.activity);
    }
  }
}
