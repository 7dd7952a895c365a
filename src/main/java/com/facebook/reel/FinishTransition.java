/*
 * Transition that ends playback. Begin stops playback and reports the action done at once, the
 * middle returns the activity to IDLE and refreshes its views, and finish resets capture with
 * animation.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.reel.ui.TransitionCoreographer;
import com.facebook.reel.ui.TransitionCoreographer.OnTransitionListener;

final class FinishTransition extends TransitionCoreographer {
  final CaptureActivity activity;

  FinishTransition(CaptureActivity captureActivity, View view, OnTransitionListener delegate) {
    super(view, delegate);
    this.activity = captureActivity;
  }

  @Override
  public final void onBegin() {
    CaptureActivity.stopPlayback(this.activity);
    // Called directly after stopPlayback rather than from a callback.
    onActionFinished();
  }

  @Override
  public final void onMiddle() {
    this.activity.captureState = TransitionState.IDLE;
    this.activity.updateViewsForState();
  }

  @Override
  public final void onFinish() {
    // resetCaptureWithAnimation runs only after the state has become IDLE.
    this.activity.resetCaptureWithAnimation();
  }
}
