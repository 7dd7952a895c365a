/*
 * Checks that the rounded button sets its corner radius and horizontal padding to half its
 * measured height, uses a state-list background, shrinks a label that is too wide for an AT_MOST
 * width, and restores its original text size when a short label fits again.
 */
package com.facebook.reel.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.reel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundedButtonTest {
  @Test
  public void roundsItsEndsAndShrinksTextThatDoesNotFit() {
    RoundedButton button = new RoundedButton(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.background_color, "#ff0000").build());
    // -2 is WRAP_CONTENT in both directions.
    button.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    float fullSize = button.getTextSize();
    button.setText("A label much too long for the space");
    button.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());

    // Both the radius and the left padding equal half the measured height, so the ends are
    // semicircles.
    int radius = button.getMeasuredHeight() / 2;
    assertEquals(radius, button.cornerRadius);
    assertEquals(radius, button.getPaddingLeft());
    // For the shrink check, a full size of 35 px would give 30 * 35 / 35 - 1 = 29, one pixel under
    // the size at which 35 one-pixel characters fill 30.
    assertTrue(button.getBackground() instanceof StateListDrawable);
    // Robolectric measures text a pixel per character, so 35 characters must fit into 30 pixels.
    assertEquals((int) (30 * fullSize / 35) - 1, button.getTextSize(), 0);

    // Measured again with 100 pixels of room, the two-letter label goes back to the size read
    // before any text was set.
    button.setText("OK");
    button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    assertEquals("short text grows back", fullSize, button.getTextSize(), 0);
  }
}
