/*
 * Checks that the opacity helpers set a view's alpha on the 0 to 1 scale and an image's alpha on
 * the 0 to 255 scale, and that they raise AssertionError just past each range, at 1.5 and 256.
 */
package com.facebook.ui.compat.opacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageViewOpacityTest {
  @Test
  public void setsAlphaInRangeAndRefusesOutOfRange() {
    ImageView image = new ImageView(RuntimeEnvironment.getApplication());
    ImageViewOpacity.setAlpha(image, .5f);
    // Image alpha uses 0 to 255, so 128 is about half opaque.
    ImageViewOpacity.setImageAlpha(image, 128);
    assertEquals(.5f, image.getAlpha(), 0);
    assertEquals(128, image.getImageAlpha());
    assertThrows(AssertionError.class, () -> ImageViewOpacity.setAlpha(image, 1.5f));
    assertThrows(AssertionError.class, () -> ImageViewOpacity.setImageAlpha(image, 256));
  }
}
