package com.facebook.reel;

import android.view.View;

final class CaptureStopClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureStopClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // Pending actions are cleared before capture is stopped.
    CaptureActivity.cancelPendingActions(this.activity);
    CaptureActivity.stopCapture(this.activity);
  }
}
