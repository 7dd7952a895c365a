/*
 * Exercises the feed screen against the app's backend through TestHost: compositions are posted
 * first, the activity is set up, and await spins the main looper until the list has rows. Tests
 * cover cached compositions showing before a refresh answers, and pull to refresh with its sound.
 * They also cover which row is enabled as the list scrolls, the toolbar sliding away and back, the
 * new-video and share buttons, and toasts from the upload service broadcast. The last test checks
 * the order in which back closes settings, then the options panel, then the screen.
 */
package com.facebook.reel;

import static com.facebook.reel.TestHost.await;
import static com.facebook.reel.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.facebook.reel.upload.VideoUploadQueueService;
import com.parse.Parse;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
  private FeedActivity feed;

  @Before
  public void signIn() {
    // Every test starts signed in, because a feed with no user finishes at once and starts the
    // login screen, as LoginActivityTest shows.
    TestHost.signIn();
  }

  private void open(int compositions) throws Exception {
    for (int i = 0; i < compositions; i++) {
      // Each composition gets its own ids and a one-byte clip: open(3) posts c0/v0, c1/v1 and
      // c2/v2 with the bytes 0, 1 and 2.
      post("c" + i, "v" + i, new byte[] {(byte) i});
    }
    feed = Robolectric.setupActivity(FeedActivity.class);
    // Waits for min(compositions, 2) child views: three posts wait for 2 rows, and zero posts wait
    // for none.
    await(() -> feed.compositionsList.getChildCount() == Math.min(compositions, 2));
  }

  private void idle() {
    // One second of main looper time lets delayed work such as the settings slide and the toolbar
    // translation finish before anything is asserted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void theFeedShowsTheCachedCompositionsThenTheFreshOnes() throws Exception {
    post("c1", "v1", new byte[] {1});
    // Fetching once here caches c1 only, so c2, posted next, can appear only after the activity's
    // own refresh.
    TestHost.feed();
    post("c2", "v2", new byte[] {2});
    // The backend waits on its lock, so the refresh cannot answer before the cached list shows.
    synchronized (Parse.class) {
      feed = Robolectric.setupActivity(FeedActivity.class);
      // A count of 1 shows the adapter was filled from the cache of c1 while the refresh was still
      // blocked; c2 can arrive only once the synchronized block ends.
      assertEquals(1, feed.compositionsList.getAdapter().getCount());
    }
    await(() -> feed.compositionsList.getAdapter().getCount() == 2);
    // After both rows are in, the refresh indicator must have been turned off again.
    assertFalse(feed.isRefreshing());
  }

  @Test
  public void pullToRefreshPlaysItsSoundAndBringsNewCompositions() throws Exception {
    open(1);
    post("c9", "v9", new byte[] {9});
    // The indicator is set before onRefresh so that the later wait for it to turn off proves the
    // refresh finished.
    feed.setRefreshing(true);
    feed.onRefresh();
    // The SoundPool is read by reflection from the sound controller's soundPool field so that its
    // shadow can report which raw resource was played.
    SoundPool sounds = ReflectionHelpers.getField(RiffApplication.getSoundController(), "soundPool");
    assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.pull_to_refresh));
    await(() -> !feed.isRefreshing());
    // 2 rows: c0, posted by open, plus c9, posted after the activity loaded.
    assertEquals(2, feed.compositionsList.getAdapter().getCount());
  }

  @Test
  public void theRowUnderThePivotIsProminentAndTheToolbarHidesAndShowsOnScroll() throws Exception {
    open(3);
    View toolbar = feed.findViewById(R.id.action_bar_view);
    // With three rows, only the row under the pivot is enabled: the first one at the top, and the
    // last one after scrolling to position 2.
    assertTrue(feed.compositionsList.getChildAt(0).isEnabled());
    assertFalse(feed.compositionsList.getChildAt(1).isEnabled());

    feed.compositionsList.setSelection(2);
    idle();
    int last = feed.compositionsList.getChildCount() - 1;
    assertTrue(feed.compositionsList.getChildAt(last).isEnabled());
    assertFalse(feed.compositionsList.getChildAt(0).isEnabled());
    // After scrolling down, the toolbar is translated up by exactly its own height, which hides it
    // fully.
    assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);

    feed.compositionsList.setSelection(0);
    idle();
    assertEquals(0, toolbar.getTranslationY(), 0);
  }

  @Test
  public void theNewVideoButtonOpensTheCreateScreen() throws Exception {
    open(0);
    feed.findViewById(R.id.main_btn_new).performClick();
    assertEquals(CreateVideoActivity.class.getName(),
        shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void shareSendsTheCompositionsLink() throws Exception {
    open(1);
    // open(1) posted c0. The started intent wraps the send intent in EXTRA_INTENT, the way a
    // chooser intent does.
    feed.compositionsList.getChildAt(0).findViewById(R.id.share_btn).performClick();
    Intent share = shadowOf(feed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The subject is the composition's title, which TestHost.post sets to "Title " plus the
    // composition id.
    assertEquals("Title c0", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/compositions/c0"));
  }

  @Test
  public void theUploadServiceMessageShowsAsAToast() throws Exception {
    open(0);
    // The broadcast carries a string resource id rather than text. The feed resolves it and shows
    // the toast once the looper idles.
    LocalBroadcastManager.getInstance(feed).sendBroadcast(
        new Intent(VideoUploadQueueService.BROADCAST_UPLOAD_SERVICE)
            .putExtra(VideoUploadQueueService.BROADCAST_EXTRA_STRING_RES, R.string.toast_upload_completed));
    idle();
    assertEquals(feed.getString(R.string.toast_upload_completed), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backClosesSettingsAndTheOptionsPanelBeforeLeaving() throws Exception {
    open(1);
    feed.findViewById(R.id.settings_btn).performClick();
    idle();
    assertTrue(feed.isSettingsFragmentVisible());
    feed.onBackPressed();
    idle();
    assertFalse(feed.isSettingsFragmentVisible());
    // Closing settings re-enables the list, which stayed disabled while settings were shown.
    assertTrue(feed.compositionsList.isEnabled());

    View row = feed.compositionsList.getChildAt(0);
    row.findViewById(R.id.composition_header_btn_options).performClick();
    idle();
    // An open options panel disables the list, so the first back only closes the panel and the
    // second back finishes the screen.
    assertFalse(feed.compositionsList.isEnabled());
    feed.onBackPressed();
    assertFalse(feed.isFinishing());
    assertTrue(feed.compositionsList.isEnabled());
    feed.onBackPressed();
    assertTrue(feed.isFinishing());
  }
}
