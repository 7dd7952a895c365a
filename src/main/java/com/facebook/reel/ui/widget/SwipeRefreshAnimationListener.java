/*
 * When one of the layout's animations ends, this listener acts on the refreshing flag. While
 * refreshing, it starts the progress view and calls onRefresh if notifyListener is set and a
 * listener exists. Otherwise it stops and hides the progress view and resets it, by scale or by
 * offset.
 */
package com.facebook.reel.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Catch animation events and set the view to the correct state.
 */
final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
  final RiffSwipeRefreshLayout layout;

  SwipeRefreshAnimationListener(RiffSwipeRefreshLayout swipeRefreshLayout) {
    layout = swipeRefreshLayout;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if (layout.refreshing) {
      layout.progressView.start();
      if (layout.notifyListener && layout.refreshListener != null) {
        layout.refreshListener.onRefresh();
      }
    } else {
      layout.progressView.stop();
      layout.progressView.setVisibility(View.GONE);
      if (layout.useScale) {
        layout.setAnimationProgress(0);
      } else {
        // Passes the distance back to the original top, as setTargetOffsetTop takes a relative
        // offset.
        layout.setTargetOffsetTop(layout.mOriginalOffsetTop - layout.currentOffsetTop, true);
      }
    }
    // Records the resulting top so later offset math starts from where the view now sits.
    layout.currentOffsetTop = layout.progressView.getTop();
  }
}
