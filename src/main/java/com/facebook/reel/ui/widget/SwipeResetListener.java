package com.facebook.reel.ui.widget;

import android.view.animation.Animation;

/**
 * An animation listener that starts the scale-down animation when the animation ends, unless
 * the layout uses scaling.
 */
final class SwipeResetListener implements Animation.AnimationListener {
  final RiffSwipeRefreshLayout layout;

  SwipeResetListener(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // With scaling enabled nothing more happens here; otherwise the scale-down starts once this
    // animation ends.
    if (!layout.useScale) {
      layout.startScaleDownAnimation();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
