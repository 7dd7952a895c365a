package com.facebook.reel.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that shrinks the swipe icon to nothing while moving it to its start position.
 */
final class SwipeShrinkAnimation extends Animation {
  final RiffSwipeRefreshLayout layout;

  SwipeShrinkAnimation(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float factor, Transformation transformation) {
    // Linear from startingScale at factor 0 down to 0 at factor 1; a start of 0.8 is 0.4 halfway.
    float targetScale = layout.startingScale - layout.startingScale * factor;
    layout.setAnimationProgress(targetScale);
    layout.moveToStart(factor);
  }
}
