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
    new ViewerContext("42", "token").writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    ViewerContext copy = ViewerContext.CREATOR.createFromParcel(parcel);
    assertEquals("42", copy.getUserId());
    assertEquals("token", copy.getAuthToken());
  }
}
