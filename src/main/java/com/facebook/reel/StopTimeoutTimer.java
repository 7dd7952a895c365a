package com.facebook.reel;

import android.os.CountDownTimer;

import com.facebook.debug.log.BLog;

final class StopTimeoutTimer extends CountDownTimer {
  final RecordStopTransition transition;

  StopTimeoutTimer(RecordStopTransition recordStopTransition) {
    // A single 5000 ms interval, so onFinish fires 5 s after start unless cancelled.
    super(5000, 5000);
    this.transition = recordStopTransition;
  }

  @Override
  public final void onTick(long millisUntilFinished) {
  }

  @Override
  public final void onFinish() {
    BLog.e(CaptureActivity.TAG, "Stopping vide timed out");
    this.transition.activity.errorReporter.softReport(CaptureActivity.TAG, "Stopping video timed out");
    this.transition.activity.resetCaptureWithAnimation();
  }
}
