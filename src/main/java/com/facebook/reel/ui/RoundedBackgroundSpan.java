/*
 * Draws a span's text over a filled rounded rectangle in a given color. getSize measures the text
 * and stores the bounds, corner radius and width in fields that draw reuses, so draw relies on
 * getSize having run first for the same text.
 */
package com.facebook.reel.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
  private final Paint backgroundPaint;
  private final int padding;
  private float radius;
  private Rect textBounds = new Rect();
  private int spanWidth;

  public RoundedBackgroundSpan(int padding, int backgroundColor) {
    super();
    backgroundPaint = new Paint();
    this.padding = padding;
    backgroundPaint.setColor(backgroundColor);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    paint.getTextBounds(text.toString(), start, end, textBounds);
    // The radius is half the box height, so both ends are fully round; with padding 8 and text 20
    // px tall, radius is 18 and the span is 36 px wider than its text.
    radius = (2 * padding +  textBounds.height()) / 2f;
    spanWidth = (int) paint.measureText(text, start, end) + (int) (2 * radius);
    return spanWidth;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    // The baseline is placed so the text bounds sit centered between top and bottom: top 0, bottom
    // 60, text height 20 and padding 8 give baseline 40 and a box from 12 to 48.
    int textCenterY = (top + bottom)/ 2 + (textBounds.height()/ 2);
    RectF bgRect =
        new RectF(x, textCenterY - textBounds.height() - padding, x + spanWidth,
            textCenterY + padding);

    canvas.drawRoundRect(bgRect, radius, radius, backgroundPaint);
    // Text starts one radius in from the left edge so it clears the rounded end.
    canvas.drawText(text, start, end, x + radius, textCenterY, paint);
  }
}
