package com.facebook.reel.ui.widget;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Helper for auto-sizing the text in a {@link TextView} so that its
 * entire contents fit within a fixed width.
 */
final class TextAutoSizer {
  final TextView textView;
  private float originalTextSize;

  public TextAutoSizer(TextView viewToResize) {
    textView = viewToResize;
    // Captured once; fitToWidth always starts from this size.
    originalTextSize = textView.getTextSize();
  }

  /**
   * Restores the original text size, then shrinks it if the text is wider than the given
   * width minus the horizontal padding.
   *
   * @param width The width the text view has to fit in
   */
  final void fitToWidth(int width) {
    int availableWidth = width - textView.getPaddingLeft() - textView.getPaddingRight();

    // Resetting first lets text that got shorter grow back to full size.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);

    CharSequence text = textView.getText();
    if (text != null) {
      float textWidth = textView.getPaint().measureText(text.toString());
      if (textWidth > availableWidth) {
        // Scales by the width ratio, minus one to land under the limit; 200 available, 300 wide at
        // 30px gives 19px.
        int newTextSize = (int) (availableWidth * originalTextSize / textWidth) - 1;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
      }
    }
  }
}
