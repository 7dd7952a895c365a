/*
 * Transition that abandons a recording. Begin stops the camera recording and cancels the progress
 * timer, the middle resets capture, and finish resets it again with animation.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.reel.ui.TransitionCoreographer;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;

final class StopRecordingTransition extends TransitionCoreographer {
  final CaptureActivity activity;

  StopRecordingTransition(CaptureActivity captureActivity, View view, OnTransitionListener onTransitionListener) {
    super(view, onTransitionListener);
    this.activity = captureActivity;
  }

  @Override
  public final void onBegin() {
    this.activity.cameraPreviewView.stopVideoRecording(null, new StopRecordingCallback(this));
    // Cancelling the timer keeps its onFinish from finishing a recording that is being abandoned.
    CaptureActivity.cancelCountDownTimer(this.activity);
  }

  @Override
  public final void onMiddle() {
    this.activity.resetCapture();
  }

  @Override
  public final void onFinish() {
    this.activity.resetCaptureWithAnimation();
  }
}
