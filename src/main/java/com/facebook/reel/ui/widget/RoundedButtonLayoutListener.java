package com.facebook.reel.ui.widget;

import android.view.View;

/**
 * A layout change listener that updates the button's rounded background when its height changes.
 */
final class RoundedButtonLayoutListener implements View.OnLayoutChangeListener {
  final RoundedButton button;

  RoundedButtonLayoutListener(RoundedButton roundedButton) {
    button = roundedButton;
  }

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Only a height change rebuilds the background, since the radius depends on height alone; a
    // height of 48 gives a radius of 24.
    final boolean heightChanged = (bottom - top) != (oldBottom - oldTop);
    if (heightChanged) {
      button.cornerRadius = (bottom - top) / 2;
      button.setBackground(button.createBackground(button.cornerRadius));
    }
  }
}
