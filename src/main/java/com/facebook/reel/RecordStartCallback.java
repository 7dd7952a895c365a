/*
 * Camera callback for starting a recording. Success lets the start transition move on, while
 * failure logs, soft-reports, shows the user a toast and unwinds the capture.
 */
package com.facebook.reel;

import android.widget.Toast;

import com.facebook.debug.log.BLog;
import com.facebook.optic.Callback;

final class RecordStartCallback implements Callback {
  final RecordStartTransition transition;

  RecordStartCallback(RecordStartTransition recordStartTransition) {
    this.transition = recordStartTransition;
  }

  @Override
  public final void success(Object video) {
    this.transition.onActionFinished();
  }

  @Override
  public final void exception(Exception exception) {
    BLog.e(CaptureActivity.TAG, "Error starting video recording", exception);
    this.transition.activity.errorReporter.softReport(CaptureActivity.TAG, "Error starting video recording", exception);
    Toast.makeText(this.transition.activity.getApplicationContext(), R.string.video_recorder_start_error_toast, Toast.LENGTH_LONG).show();
    // The transition is finished before the activity hears of the failure.
    this.transition.activity.onTransitionFinished();
    // The camera capture is released last, after the user has been told and the transition has
    // ended.
    this.transition.activity.releaseCapture();
  }
}
