/*
 * Draws a TextView as a pill. Its horizontal padding grows by half its height so the text clears
 * the rounded ends. Its background is a state list of rounded GradientDrawables in the chosen
 * color, and its text shrinks to fit a bounded width. init reads the color attribute, records the
 * starting horizontal padding, and installs a RoundedButtonLayoutListener and a TextAutoSizer.
 * onMeasure fits the text and measures, then sets padding from the measured height and measures
 * again so the width includes that padding.
 */
package com.facebook.reel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.reel.R;

/**
 * A button with rounded corners
 */
public class RoundedButton extends TextView {
  private int backgroundColor;
  private int basePaddingLeft;
  private int basePaddingRight;

  private TextAutoSizer autoSizer;

  public RoundedButton(Context context) {
    super(context);
    init(context, null);
  }

  public RoundedButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public RoundedButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Without the attribute the color stays 0, which is fully transparent.
    backgroundColor = 0;

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton, 0, 0);
    try {
      backgroundColor = a.getColor(R.styleable.RoundedButton_background_color, backgroundColor);
    } finally {
      a.recycle();
    }
    // Recorded once, so each measure adds cornerRadius to the starting padding rather than to the
    // last pass's padding, which would grow on every measure.
    basePaddingLeft = getPaddingLeft();
    basePaddingRight = getPaddingRight();

    addOnLayoutChangeListener(new RoundedButtonLayoutListener(this));
    autoSizer = new TextAutoSizer(this);
  }

  /**
   * Half the measured height, also written by RoundedButtonLayoutListener; it stays 0 until the
   * first measure.
   */
  int cornerRadius;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) {
      // Only a bounded width is fitted; for UNSPECIFIED the text keeps its size.
      autoSizer.fitToWidth(View.MeasureSpec.getSize(widthMeasureSpec));
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // A measured height of 48 gives a radius of 24, so a starting left padding of 8 becomes 32.
    cornerRadius = getMeasuredHeight() / 2;
    setPadding(
        cornerRadius + basePaddingLeft,
        getPaddingTop(),
        cornerRadius + basePaddingRight,
        getPaddingBottom());
    // Now remeasure
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // The super constructor may set text before init() has created the sizer.
    if (autoSizer != null) {
      autoSizer.fitToWidth(autoSizer.textView.getWidth());
    }
  }

  @Override
  public void setBackgroundColor(int bgColor) {
    backgroundColor = bgColor;
    // Before the first measure the color is only stored; the layout listener builds the background
    // once the height is known.
    if (cornerRadius != 0) {
      setBackground(createBackground(cornerRadius));
    }
  }

  final Drawable createBackground(int radius) {
    GradientDrawable defaultState = new GradientDrawable();
    defaultState.setCornerRadius(radius);
    defaultState.setColor(backgroundColor);

    GradientDrawable focusState = new GradientDrawable();
    focusState.setCornerRadius(radius);
    // The pressed state uses alpha 204, about 80%, over the same RGB, and drops the base color's
    // own alpha.
    focusState.setColor(Color.argb(
        204,
        Color.red(backgroundColor),
        Color.green(backgroundColor),
        Color.blue(backgroundColor)));

    StateListDrawable createdBackground = new StateListDrawable();
    // StateListDrawable picks the first state that matches, so pressed must be added before the
    // wildcard default.
    createdBackground.addState(new int[] {android.R.attr.state_pressed}, focusState);
    createdBackground.addState(StateSet.WILD_CARD, defaultState);
    return createdBackground;
  }
}
