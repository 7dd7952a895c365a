/*
 * Holds the capture activity and, on each click, calls the static flipCamera with it; nothing is
 * kept between clicks.
 */
package com.facebook.reel;

import android.view.View;

final class FlipCameraClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  FlipCameraClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  /**
   * Delegates flip camera button clicks to the activity.
   */
  @Override
  public final void onClick(View view) {
    CaptureActivity.flipCamera(this.activity);
  }
}
