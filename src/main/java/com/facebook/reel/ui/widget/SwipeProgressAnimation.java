package com.facebook.reel.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A class to animate the pull to refresh progress arrow.
 */
final class SwipeProgressAnimation extends Animation {
  final RiffSwipeRefreshLayout layout;

  SwipeProgressAnimation(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float factor, Transformation transformation) {
    // factor runs from 0 to 1, so the progress grows over the animation.
    layout.setAnimationProgress(factor);
  }
}
