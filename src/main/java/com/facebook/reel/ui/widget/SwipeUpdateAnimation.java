package com.facebook.reel.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that moves the progress view toward its start position.
 */
final class SwipeUpdateAnimation extends Animation {
  final RiffSwipeRefreshLayout layout;

  SwipeUpdateAnimation(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float factor, Transformation transformation) {
    // factor runs from 0 to 1 as the view moves toward its start position.
    layout.moveToStart(factor);
  }
}
