/*
 * Checks the signed-out path: a feed with no user finishes in onCreate and starts the login
 * screen, and that start intent is replayed to open LoginActivity. The login button shows a
 * progress dialog while the backend login runs. On success the dialog closes, the feed is started
 * and login finishes; with the backend's account setting removed, the screen stays open. The terms
 * and privacy links open the app's web view activity, which keeps followed links inside its
 * WebView.
 */
package com.facebook.reel;

import static com.facebook.reel.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private LoginActivity openLogin() {
    // Finishing in onCreate, the feed goes no further, as on a device.
    FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).create().get();
    Intent intent = shadowOf(feed).getNextStartedActivity();
    assertTrue(feed.isFinishing());
    // Building LoginActivity from the feed's own intent checks that the intent the feed sent
    // really opens the login screen.
    return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
  }

  @Test
  public void aSignedOutUserLogsInWithFacebookAndReachesTheFeed() {
    LoginActivity login = openLogin();
    login.findViewById(R.id.login_button).performClick();
    // Read straight after the click: the progress dialog must already be showing while the login
    // runs in the background.
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    // await keeps idling the main looper until the login result finishes the activity.
    await(login::isFinishing);
    assertFalse(progress.isShowing());
    assertEquals(FeedActivity.class.getName(),
        shadowOf(login).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aCancelledLoginLeavesTheUserOnTheLoginScreen() throws Exception {
    // With no account in the backend settings, the login ends without a user. The backend is
    // restarted with those settings before the login screen opens.
    TestHost.setting("account", null);
    LoginActivity login = openLogin();
    login.findViewById(R.id.login_button).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    // The test waits for the dialog to close rather than for the activity to finish, because the
    // activity must stay open here.
    await(() -> !progress.isShowing());
    assertFalse(login.isFinishing());
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void termsAndPrivacyOpenInTheAppsWebView() {
    LoginActivity login = openLogin();
    login.findViewById(R.id.privacy_policy).performClick();
    // The privacy link only has its URL extra checked; the terms link is then fully opened so its
    // title and loaded page can be checked.
    assertEquals("https://www.videoapp.example/privacy", shadowOf(login).getNextStartedActivity()
        .getStringExtra(WebviewActivity.EXTRA_URL));
    login.findViewById(R.id.terms_of_use).performClick();
    WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class,
        shadowOf(login).getNextStartedActivity()).setup().get();
    assertEquals(login.getString(R.string.settings_terms_of_use), page.getTitle());
    WebView webView = (WebView) page.findViewById(R.id.webview);
    assertEquals("https://www.videoapp.example/terms", shadowOf(webView).getLastLoadedUrl());
    // A link followed on the page loads in the same view.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://a.example/");
    assertEquals("https://a.example/", shadowOf(webView).getLastLoadedUrl());
  }
}
