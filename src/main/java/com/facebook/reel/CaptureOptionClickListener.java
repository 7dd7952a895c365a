package com.facebook.reel;

import android.view.View;

final class CaptureOptionClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  CaptureOptionClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  /**
   * Delegates option button clicks to the activity.
   */
  @Override
  public final void onClick(View view) {
    CaptureActivity.flipCamera(this.activity);
  }
}
