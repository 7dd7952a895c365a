/*
 * Transition that flips the camera. Begin asks the preview to switch, and its callback ends the
 * action. The middle resets capture, and finish resets it with animation.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.reel.ui.TransitionCoreographer;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;

final class SwitchCameraTransition extends TransitionCoreographer {
  final CaptureActivity activity;

  SwitchCameraTransition(CaptureActivity captureActivity, View view, OnTransitionListener onTransitionListener) {
    super(view, onTransitionListener);
    this.activity = captureActivity;
  }

  @Override
  public final void onBegin() {
    this.activity.cameraPreviewView.switchCamera(new SwitchCameraCallback(this));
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
