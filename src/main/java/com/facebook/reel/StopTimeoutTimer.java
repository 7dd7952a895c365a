/*
 * Timer whose interval equals its total, so it acts only in onFinish. There it reports that the
 * stop timed out, ends the transition's action and resets capture with animation.
 */
package com.facebook.reel;

import android.os.CountDownTimer;

import com.facebook.debug.log.BLog;

final class StopTimeoutTimer extends CountDownTimer {
  final RecordStopTransition transition;

  StopTimeoutTimer(RecordStopTransition recordStopTransition) {
    super(CaptureActivity.CAMERA_STOP_TIMEOUT, CaptureActivity.CAMERA_STOP_TIMEOUT);
    this.transition = recordStopTransition;
  }

  @Override
  public final void onTick(long millisUntilFinished) {
  }

  @Override
  public final void onFinish() {
    BLog.e(CaptureActivity.TAG, "Stopping vide timed out");
    this.transition.activity.errorReporter.softReport(CaptureActivity.TAG, "Stopping video timed out");
    // The file never closed, so the timeout ends the action in its place.
    this.transition.onActionFinished();
    this.transition.activity.resetCaptureWithAnimation();
  }
}
