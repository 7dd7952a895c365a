package com.facebook.reel;

import android.view.View;

final class CaptureSwitchClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureSwitchClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // Pending actions are cleared before the capture UI is updated.
    CaptureActivity.cancelPendingActions(this.activity);
    CaptureActivity.updateCaptureUi(this.activity);
  }
}
