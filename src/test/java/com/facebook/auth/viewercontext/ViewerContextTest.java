/*
 * Checks that a ViewerContext made by CREATOR from two strings writes the same two strings back,
 * in the same order.
 */
package com.facebook.auth.viewercontext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewerContextTest {
  @Test
  public void survivesAParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeString("42");
    parcel.writeString("token");
    // Rewinds to the start so createFromParcel reads the strings just written rather than starting
    // after them.
    parcel.setDataPosition(0);
    Parcel copy = Parcel.obtain();
    ViewerContext.CREATOR.createFromParcel(parcel).writeToParcel(copy, 0);
    copy.setDataPosition(0);
    assertEquals("42", copy.readString());
    assertEquals("token", copy.readString());
  }
}
