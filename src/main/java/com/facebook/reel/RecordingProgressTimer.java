/*
 * Countdown over the recording length that fills the activity's progress bar and shows the OK
 * button once the threshold has passed. At the end it fills the bar and finishes recording.
 */
package com.facebook.reel;

import android.os.CountDownTimer;
import android.view.View;

final class RecordingProgressTimer extends CountDownTimer {
  final CaptureActivity activity;
  private long durationMs;
  private long maxProgress;
  private long showThresholdMs;

  RecordingProgressTimer(CaptureActivity captureActivity, long showThresholdMs, long durationMs, long maxProgress) {
    // Ticks every durationMs / maxProgress ms, one progress step per tick, so maxProgress must be
    // non-zero.
    super(durationMs, durationMs / maxProgress);
    this.activity = captureActivity;
    this.durationMs = durationMs;
    this.maxProgress = maxProgress;
    this.showThresholdMs = showThresholdMs;
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    long playedDuration = this.durationMs - millisUntilFinished;
    // For durationMs 10000 and maxProgress 100, 2500 ms played gives 100*2500/10000 = 25.
    // Multiplying first keeps integer precision.
    this.activity.progressBar.setProgress(playedDuration == 0 ? 0 : (int) ((this.maxProgress * playedDuration) / this.durationMs));
    if (playedDuration > this.showThresholdMs) {
      this.activity.okButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onFinish() {
    this.activity.progressBar.setProgress(this.activity.progressBar.getMax());
    CaptureActivity.finishRecording(this.activity);
  }
}
