/*
 * Opens settings from a signed-in feed before each test. Its buttons are driven through click,
 * which also idles the main looper for a second so the slide animations settle. Tests check that
 * settings cover the feed and disable its list until the overlay closes them, and that help and
 * legal links start the web view with the fragment's URLs. They also check that rating goes to the
 * store scheme or falls back to the store's web page, and that the report flow hides settings and
 * re-enables the list when its dialog closes.
 */
package com.facebook.reel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
  private FeedActivity feed;

  @Before
  public void openSettings() {
    TestHost.signIn();
    feed = Robolectric.setupActivity(FeedActivity.class);
    click(R.id.settings_btn);
  }

  private void click(int id) {
    feed.findViewById(id).performClick();
    // One second of looper time lets the show and hide animations finish, so translation and alpha
    // are read at their end values.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private Uri started() {
    Intent intent = shadowOf(feed).getNextStartedActivity();
    // A web view start carries its address in EXTRA_URL, while a store start carries it as the
    // intent data, so whichever is set is returned.
    return intent.getStringExtra(WebviewActivity.EXTRA_URL) != null
        ? Uri.parse(intent.getStringExtra(WebviewActivity.EXTRA_URL)) : intent.getData();
  }

  @Test
  public void settingsSlideInOverTheFeedAndTheOverlayClosesThem() {
    assertTrue(feed.isSettingsFragmentVisible());
    // When the slide ends, the panel sits at zero translation and the overlay at 0.6 alpha, within
    // 0.01.
    assertEquals(0, feed.settingsFragment.settingsView.getTranslationY(), 0);
    assertEquals(0.6f, feed.settingsFragment.overlayView.getAlpha(), 0.01);
    assertFalse(feed.compositionsList.isEnabled());

    click(R.id.settings_overlay);
    assertFalse(feed.isSettingsFragmentVisible());
    assertTrue(feed.compositionsList.isEnabled());
  }

  @Test
  public void theHelpAndLegalPagesOpenInTheWebView() {
    click(R.id.help_center);
    assertEquals(SettingsFragment.LINK_HELP_CENTER, started().toString());
    click(R.id.terms_of_use);
    assertEquals(SettingsFragment.LINK_TERMS_OF_USE, started().toString());
    click(R.id.privacy_policy);
    assertEquals(SettingsFragment.LINK_PRIVACY_POLICY, started().toString());
  }

  @Test
  public void rateOpensTheStoreOrElseItsWebPage() {
    click(R.id.rate_google_play);
    // Activity checking is off here, so the market intent is recorded as started even though
    // nothing handles it.
    assertEquals("market", started().getScheme());

    // With no store app, only the web page has a handler.
    shadowOf(feed.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id=com.facebook.reel"));
    // Registering a resolver for the web URL alone makes it the only intent that can start, and
    // the started data must equal it.
    shadowOf(feed.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
    click(R.id.rate_google_play);
    assertEquals(web.getData(), started());
  }

  @Test
  public void reportAProblemRunsTheFlowAndTheFeedIsToldWhenItCloses() {
    click(R.id.report_problem);
    assertFalse(feed.isSettingsFragmentVisible());
    // The list stays disabled while the flow's dialog shows, even though settings are already
    // hidden.
    assertFalse(feed.compositionsList.isEnabled());
    Dialog flow = ShadowDialog.getLatestDialog();
    assertTrue(flow.isShowing());

    flow.dismiss();
    // Idling lets any work posted by the dismissal run before the list is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(feed.compositionsList.isEnabled());
  }
}
