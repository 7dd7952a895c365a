package com.facebook.reel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.reel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NuxViewTest {
  private static NuxView laidOut(String anchor) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    NuxView nux = new NuxView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.anchor_position, anchor).addAttribute(R.attr.nux_text, "Tip").build());
    nux.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    nux.layout(0, 0, 300, nux.getMeasuredHeight());
    return nux;
  }

  @Test
  public void showsTheTextAndFadesOutOnDismissTellingTheListener() {
    NuxView nux = laidOut("up_left");
    assertEquals("Tip", ((TextView) nux.findViewById(R.id.title)).getText().toString());
    final boolean[] dismissed = {false};
    nux.setOnDismissListener(new NuxView.OnDismissListener() {
      @Override
      public void onDismiss() {
        dismissed[0] = true;
      }
    });
    nux.findViewById(R.id.dismiss_btn).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    assertTrue(dismissed[0]);
    assertEquals(View.GONE, nux.getVisibility());
  }

  /** Each anchor shows one pointer, on its side of the bubble: above or below, left or right. */
  @Test
  public void pointerSitsOnTheAnchoredCornerOfTheBubble() {
    String[] anchors = {"up_left", "up_right", "down_left", "down_right"};
    for (int i = 0; i < anchors.length; i++) {
      NuxView nux = laidOut(anchors[i]);
      View bubble = nux.findViewById(R.id.bubble_layout);
      View shown = nux.findViewById(i < 2 ? R.id.upward_pointer : R.id.downward_pointer);
      View hidden = nux.findViewById(i < 2 ? R.id.downward_pointer : R.id.upward_pointer);
      assertEquals(View.GONE, hidden.getVisibility());
      assertEquals(anchors[i], i < 2, shown.getBottom() <= bubble.getTop());
      int margin = nux.getResources().getDimensionPixelSize(R.dimen.nux_arrow_margin);
      assertEquals(anchors[i], i % 2 == 0 ? bubble.getLeft() + margin : bubble.getRight() - margin,
          i % 2 == 0 ? shown.getLeft() : shown.getRight());
    }
  }
}
