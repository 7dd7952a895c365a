package com.facebook.reel;

import android.view.View;

/**
 * Click handler that ends recording through CaptureActivity's static helpers, using the activity
 * it was built with; the clicked view is not read.
 */
final class FinishRecordingClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  FinishRecordingClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // The progress timer is cancelled before the recording is finished.
    CaptureActivity.cancelCountDownTimer(this.activity);
    CaptureActivity.finishRecording(this.activity);
  }
}
