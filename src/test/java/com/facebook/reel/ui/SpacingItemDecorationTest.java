/*
 * Checks that the item decoration gives every item the same offset on all four sides, converting
 * its dp argument to pixels at xhdpi density.
 */
package com.facebook.reel.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SpacingItemDecorationTest {
  @Test
  public void spacesEachItemOnEverySideByTheGivenDp() {
    Rect offsets = new Rect();
    new SpacingItemDecoration(6).getItemOffsets(offsets, null, null, null);
    // At xhdpi one dp is two pixels, so 6 dp gives 12 on each side.
    assertEquals(new Rect(12, 12, 12, 12), offsets);
  }
}
