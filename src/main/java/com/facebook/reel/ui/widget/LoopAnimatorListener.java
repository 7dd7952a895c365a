package com.facebook.reel.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Helper for looping animations.
 */
final class LoopAnimatorListener extends AnimatorListenerAdapter {
  final FaceAnimationView owner;
  final AnimatorSet animatorSet;
  private boolean cancelled;

  LoopAnimatorListener(
      FaceAnimationView faceAnimationView,
      AnimatorSet animatorSet) {
    owner = faceAnimationView;
    this.animatorSet = animatorSet;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Restarts the same set on every end but one that stop() cancelled, so runs follow each other
    // with no pause until the view is stopped.
    if (cancelled) {
      cancelled = false;
    } else {
      animatorSet.start();
    }
  }
}
