/*
 * Moves the progress view linearly from layout.mFrom toward a target top. On each frame it passes
 * setTargetOffsetTop the difference from the view's current top.
 */
package com.facebook.reel.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation for refresh state.
 */
final class SwipeOffsetAnimation extends Animation {
  final RiffSwipeRefreshLayout layout;

  SwipeOffsetAnimation(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    int targetTop;
    if (!layout.useCustomEnd) {
      targetTop = (int) (layout.targetOffset - Math.abs(layout.mOriginalOffsetTop));
    } else {
      targetTop = (int) (layout.targetOffset);
    }
    int offset = (targetTop - layout.mFrom);
    // With mFrom -40, a target of 64 and time 0.5, the wanted top is 52 - 40 = 12; if the top is
    // now 0, the view moves by 12.
    int targetOffsetTop = (int) (offset * interpolatedTime) + layout.mFrom - layout.progressView.getTop();
    layout.setTargetOffsetTop(targetOffsetTop, false);
  }
}
