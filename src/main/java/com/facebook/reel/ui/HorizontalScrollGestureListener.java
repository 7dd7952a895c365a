package com.facebook.reel.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Gesture listener that reports whether a scroll is more horizontal than vertical.
final class HorizontalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
  final CompositionView compositionView;

  HorizontalScrollGestureListener(CompositionView compositionView) {
    this.compositionView = compositionView;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // True only for mostly horizontal scrolls. Equal magnitudes, such as 5 and -5, count as not
    // horizontal.
    return Math.abs(distanceX) > Math.abs(distanceY);
  }
}
