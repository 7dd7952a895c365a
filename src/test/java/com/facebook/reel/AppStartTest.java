/*
 * Launches the app through AppStart and checks, from the text outline of the screen it ends on,
 * which screen a signed-out user and a signed-in user see first.
 */
package com.facebook.reel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void signedOutStartShowsLogin() {
    Activity activity = AppStart.launch();
    // Signed out, the launch chain ends on LoginActivity, whose outline holds the login button's
    // text.
    assertEquals(LoginActivity.class, activity.getClass());
    assertTrue(AppStart.describe(activity.getWindow().getDecorView())
        .contains("login_button TextView \"Log in with Facebook\""));
  }

  @Test
  public void signedInStartShowsTheFeed() {
    // Signing in before launch makes the chain end on FeedActivity instead.
    TestHost.signIn();
    Activity activity = AppStart.launch();
    assertEquals(FeedActivity.class, activity.getClass());
    String screen = AppStart.describe(activity.getWindow().getDecorView());
    // Nobody has posted yet: the feed shows its empty view and the new-video button.
    assertTrue(screen, screen.contains("empty_view TextView \"Start a new video\""));
    assertTrue(screen, screen.contains("main_btn_new TextView \"New\""));
  }
}
