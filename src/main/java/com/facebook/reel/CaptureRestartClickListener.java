package com.facebook.reel;

import android.view.View;

final class CaptureRestartClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureRestartClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // Pending actions are cleared before capture is restarted.
    CaptureActivity.cancelPendingActions(this.activity);
    CaptureActivity.restartCapture(this.activity);
  }
}
