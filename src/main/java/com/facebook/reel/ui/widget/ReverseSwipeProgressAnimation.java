/*
 * Runs the layout's animation progress backwards from 1 to 0, the mirror of
 * SwipeProgressAnimation; at factor 0.25 it passes 0.75.
 */
package com.facebook.reel.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that reverses a pull to refresher sweep.
 */
final class ReverseSwipeProgressAnimation extends Animation {
  final RiffSwipeRefreshLayout layout;

  ReverseSwipeProgressAnimation(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float factor, Transformation transformation) {
    layout.setAnimationProgress(1 - factor);
  }
}
