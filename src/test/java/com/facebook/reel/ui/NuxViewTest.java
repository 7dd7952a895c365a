/*
 * Checks that NuxView places its pointer by anchor_position. Up anchors put the upward pointer
 * above the bubble, down anchors use the downward pointer, and the other pointer is gone. Left and
 * right anchors align the pointer's near edge nux_arrow_margin inside the bubble's matching edge.
 */
package com.facebook.reel.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.facebook.reel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NuxViewTest {
  /** Each anchor shows one pointer, on its side of the bubble: above or below, left or right. */
  @Test
  public void pointerSitsOnTheAnchoredCornerOfTheBubble() {
    String[] anchors = {"up_left", "up_right", "down_left", "down_right"};
    for (int i = 0; i < anchors.length; i++) {
      NuxView nux = new NuxView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
          .addAttribute(R.attr.anchor_position, anchors[i]).build());
      // The width is exactly 300, and spec 0 means UNSPECIFIED height, so the view chooses its
      // height and is laid out at it.
      nux.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
      nux.layout(0, 0, 300, nux.getMeasuredHeight());
      View bubble = nux.findViewById(R.id.bubble_layout);
      View shown = nux.findViewById(i < 2 ? R.id.upward_pointer : R.id.downward_pointer);
      View hidden = nux.findViewById(i < 2 ? R.id.downward_pointer : R.id.upward_pointer);
      assertEquals(View.GONE, hidden.getVisibility());
      // Indexes below 2 are the up anchors, and even indexes are the left anchors.
      assertEquals(anchors[i], i < 2, shown.getBottom() <= bubble.getTop());
      int margin = nux.getResources().getDimensionPixelSize(R.dimen.nux_arrow_margin);
      assertEquals(anchors[i], i % 2 == 0 ? bubble.getLeft() + margin : bubble.getRight() - margin,
          i % 2 == 0 ? shown.getLeft() : shown.getRight());
    }
  }
}
