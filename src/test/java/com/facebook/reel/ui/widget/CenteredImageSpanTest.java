/*
 * Checks where the image span draws its drawable: the canvas translation is recorded, and the
 * expected x is unchanged while y centres the image between the line's top and bottom.
 */
package com.facebook.reel.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.reel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenteredImageSpanTest {
  @Test
  public void drawsTheImageCentredBetweenTheLinesTopAndBottom() {
    CenteredImageSpan span = new CenteredImageSpan(RuntimeEnvironment.getApplication(), R.drawable.unread_dot);
    int height = span.getDrawable().getBounds().height();
    final float[] moved = new float[2];
    // Records the offsets instead of moving anything, so the span's draw position can be read
    // back.
    Canvas canvas = new Canvas() {
      @Override
      public void translate(float dx, float dy) {
        moved[0] = dx;
        moved[1] = dy;
      }
    };
    // The span is drawn at x 30 on a line with top 100, baseline 130 and bottom 140, so the line
    // is 40 pixels tall.
    span.draw(canvas, "ab", 1, 2, 30f, 100, 130, 140, new Paint());
    assertEquals(30f, moved[0], 0);
    // With integer division, a 10-pixel drawable would land at 100 + (40 - 10) / 2 = 115.
    assertEquals(100 + (40 - height) / 2, moved[1], 0);
  }
}
