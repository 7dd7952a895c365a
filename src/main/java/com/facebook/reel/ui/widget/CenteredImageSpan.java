package com.facebook.reel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred between the top and bottom of its line, rather than on the baseline.
 */
public class CenteredImageSpan extends ImageSpan {

  public CenteredImageSpan(Context context, int drawableRes) {
    super(context, drawableRes);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    Drawable drawable = getDrawable();
    canvas.save();
    canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2);
    drawable.draw(canvas);
    canvas.restore();
  }
}
