/*
 * Click handler that stops the activity's countdown timer and then restarts capture, reaching both
 * through static helpers on CaptureActivity for the activity it holds.
 */
package com.facebook.reel;

import android.view.View;

final class CaptureRestartClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureRestartClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // The progress timer is cancelled before capture is restarted.
    CaptureActivity.cancelCountDownTimer(this.activity);
    CaptureActivity.restartCapture(this.activity);
  }
}
