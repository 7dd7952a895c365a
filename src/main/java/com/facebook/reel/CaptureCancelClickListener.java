/*
 * Click handler for the capture screen's cancel control; it calls CaptureActivity's static helpers
 * with the activity it holds and ignores the view.
 */
package com.facebook.reel;

import android.view.View;

final class CaptureCancelClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureCancelClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // The progress timer is cancelled before capture is stopped.
    CaptureActivity.cancelCountDownTimer(this.activity);
    CaptureActivity.cancelCapture(this.activity);
  }
}
