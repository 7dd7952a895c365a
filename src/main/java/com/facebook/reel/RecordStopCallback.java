/*
 * Camera callback for stopping a recording. Success does nothing, leaving the file observer and
 * the timeout to end the transition, while failure logs, soft-reports and resets capture with
 * animation.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.optic.Callback;

final class RecordStopCallback implements Callback {
  final RecordStopTransition transition;

  RecordStopCallback(RecordStopTransition recordStopTransition) {
    this.transition = recordStopTransition;
  }

  @Override
  public final void success(Object ignore) {
  }

  @Override
  public final void exception(Exception exception) {
    BLog.e(CaptureActivity.TAG, "Error while stopping video recording", exception);
    this.transition.activity.errorReporter.softReport(CaptureActivity.TAG, "Error while stopping video recording", exception);
    this.transition.activity.resetCaptureWithAnimation();
  }
}
