/*
 * Drives the feed row for one composition through its view controller. It covers the header text,
 * playback across clips, prominent versus dimmed rows, tips, the options list with delete and
 * report, and the activities the row starts. Compositions are either hand-built from a map, as the
 * feed hands them out, or posted through the test host and read back from its feed. The helpers
 * bind into a 480-square frame and advance the main looper's clock. The host neither plays media
 * nor draws, so the tests give the player each clip's length and hand the texture views their
 * surfaces themselves.
 */
package com.facebook.reel.ui;

import static com.facebook.reel.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.reel.CaptureActivity;
import com.facebook.reel.NuxController.Nux;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.TestHost;
import com.facebook.reel.WebviewActivity;
import com.facebook.reel.model.CompositionState;
import com.facebook.reel.ui.video.VideoView;
import com.facebook.reel.ui.video.VideoViewController.VideoViewControllerState;
import com.facebook.reel.ui.widget.CenteredImageSpan;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompositionViewTest {
  /**
   * Owner id for the clips the options test expects to get delete and no report.
   */
  private static final String ME = "100000000000001";
  private Activity activity;
  private CompositionView row;

  @Before
  public void signIn() {
    TestHost.signIn();
    // The host's part: the player knows each clip's length.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    activity = Robolectric.setupActivity(Activity.class);
  }

  /** A composition "c" titled "Trip" as the feed hands it out, one clip per owner's fbid. */
  private static CompositionState composition(boolean featured, boolean modifiable, String... owners) {
    List<HashMap<String, String>> videos = new ArrayList<>();
    for (int i = 0; i < owners.length; i++) {
      HashMap<String, String> video = new HashMap<>();
      video.put("uniqueId", "v" + i);
      // Each clip is given a later creation time than the one before it, by index.
      video.put("createdAt", "2016-01-0" + (i + 1) + "T00:00:00.000Z");
      video.put("videoUrl", "http://127.0.0.1:9/v" + i);
      video.put("ownerFBID", owners[i]);
      videos.add(video);
    }
    HashMap<String, Object> data = new HashMap<>();
    data.put("uniqueId", "c");
    data.put("title", "Trip");
    // The header test expects 1234 to be shortened to "1.2K".
    data.put("viewCount", 1234);
    data.put("isModifiable", modifiable);
    data.put("isFeatured", featured);
    data.put("videos", videos);
    return new CompositionState(data);
  }

  private void bind(CompositionState composition, boolean prominent) {
    FrameLayout root = new FrameLayout(activity);
    row = (CompositionView) LayoutInflater.from(activity).inflate(R.layout.composition_layout, root, false);
    // Fixed 480 by 480 layout params give the row a size, so it can measure and lay out.
    root.addView(row, new FrameLayout.LayoutParams(480, 480));
    activity.setContentView(root);
    row.getViewController().bind(composition, prominent, new CompositionViewController.CompositionListener() {
      @Override
      public void onOptionsClose() {
      }

      @Override
      public void onOptionsOpen(int position) {
      }
    }, 0);
    // Advancing 300 ms after binding lets main-looper work scheduled within that time run before
    // the assertions.
    idle(300);
  }

  private void idle(int millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private VideoViewControllerState state(int page) {
    // Reads the page's video state from the adapter's activeViews, so that page must already have
    // an active view.
    return row.getViewController().adapter.activeViews.get(page).getViewController().getCurrentState();
  }

  /** Advances the clock a little and gives each texture view its surface, the host's part. */
  private boolean playing(int page) {
    idle(50);
    for (int i = 0; i < row.viewPager.getChildCount(); i++) {
      VideoView video = (VideoView) row.viewPager.getChildAt(i);
      // The texture view is the video view's last child. Only one that is not yet available gets a
      // surface, so repeated polling never hands it a second one.
      View texture = video.getChildAt(video.getChildCount() - 1);
      if (texture instanceof TextureView && !((TextureView) texture).isAvailable()) {
        ((TextureView) texture).getSurfaceTextureListener()
            .onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 480);
      }
    }
    // True only when the pager shows this page and its controller is PLAYING. Since await calls
    // this repeatedly, every call also moves the clock 50 ms.
    return row.getCurrentPosition() == page && state(page) == VideoViewControllerState.PLAYING;
  }

  private int visibility(int id) {
    return row.findViewById(id).getVisibility();
  }

  private int progress(int page) {
    return row.getViewController().adapter.activeViews.get(page)
        .findViewById(R.id.composition_video_progress).getVisibility();
  }

  private View card(int position, int id) {
    RecyclerView list = (RecyclerView) row.findViewById(R.id.composition_options_list);
    // findViewHolderForAdapterPosition returns null for a card not laid out, so this is used after
    // openOptions has idled.
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  private void openOptions() {
    row.findViewById(R.id.composition_header_btn_options).performClick();
    idle(300);
  }

  @Test
  public void theHeaderShowsTitleFeaturedLabelUnreadDotClipCountAndShortViewCount() {
    bind(composition(true, true, ME, ME, ME), false);
    TextView title = (TextView) row.findViewById(R.id.composition_header_title);
    // The featured label follows the title, the bundled font is set, and a single
    // CenteredImageSpan sits on the last character.
    assertTrue(title.getText().toString().startsWith("Trip Featured"));
    assertNotEquals("the bundled font", Typeface.DEFAULT, title.getTypeface());
    Spanned text = (Spanned) title.getText();
    assertEquals(1, text.getSpans(text.length() - 1, text.length(), CenteredImageSpan.class).length);
    // The first of three clips reads "1/3".
    assertEquals("1/3", ((TextView) row.findViewById(R.id.composition_header_clipcount_text)).getText());
    assertEquals("1.2K", ((TextView) row.findViewById(R.id.composition_header_viewcount_text)).getText());
  }

  @Test
  public void aProminentRowPlaysEachClipInTurnAndLoopsAndMarksThemSeen() throws Exception {
    TestHost.post("c1", "v1", new byte[] {1, 1});
    TestHost.post("c1+", "v2", new byte[] {2, 2});
    bind(TestHost.feed().get(0), true);
    // c1 has two 1000 ms clips. Idling 1000 ms moves playback from page 0 to page 1, and another
    // 1000 ms loops it back to page 0.
    await(() -> playing(0));
    // The progress indicator goes once the clip is downloaded and prepared.
    await(() -> progress(0) == View.INVISIBLE);
    idle(1000);
    await(() -> playing(1));
    assertEquals("2/2", ((TextView) row.findViewById(R.id.composition_header_clipcount_text)).getText());
    idle(1000);
    await(() -> playing(0));
    TextView title = (TextView) row.findViewById(R.id.composition_header_title);
    // Once both clips have played, nothing follows the title text.
    assertEquals("all clips seen: no dot", "Title c1", title.getText().toString());
  }

  @Test
  public void aClipThatFailsToPlayGivesWayToTheNext() throws Exception {
    TestHost.post("c1", "v1", new byte[] {1, 1});
    TestHost.post("c1+", "v2", new byte[] {2, 2});
    // Every clip now errors 100 ms in, and the row must move on to page 1 rather than stay on page
    // 0.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
      info.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      return info;
    });
    bind(TestHost.feed().get(0), true);
    await(() -> playing(1));
  }

  @Test
  public void onlyTheProminentRowShowsItsButtonsAndClearClipsTheOthersAreDimmedAndBlurred() {
    bind(composition(false, true, ME), true);
    assertEquals(View.VISIBLE, visibility(R.id.composition_btn_append));
    assertEquals(View.VISIBLE, visibility(R.id.share_btn));
    assertEquals(0f, row.findViewById(R.id.composition_shadow).getAlpha(), 0);
    assertTrue(row.isEnabled());
    // Prominent row: append and share are shown, the shadow is clear, the row is enabled, and
    // progress is visible because the clip has not loaded.
    assertEquals("the clip is loading", View.VISIBLE, progress(0));

    // After prominence is turned off and 600 ms pass, the buttons are gone, the shadow alpha is
    // .4, the row is disabled, and the video is NON_PROMINENT with its progress hidden.
    row.getViewController().setProminentComposition(false);
    idle(600);
    assertEquals(View.GONE, visibility(R.id.composition_btn_append));
    assertEquals(View.GONE, visibility(R.id.share_btn));
    assertEquals(.4f, row.findViewById(R.id.composition_shadow).getAlpha(), 0);
    assertFalse(row.isEnabled());
    assertEquals(VideoViewControllerState.NON_PROMINENT, state(0));
    assertEquals(View.INVISIBLE, progress(0));

    // Rebinding with isModifiable false hides append but keeps share.
    bind(composition(false, false, ME), true);
    assertEquals("a closed composition takes no clips", View.GONE, visibility(R.id.composition_btn_append));
    assertEquals(View.VISIBLE, visibility(R.id.share_btn));
  }

  @Test
  public void appendOpensCaptureForThisComposition() {
    bind(composition(false, true, ME), true);
    row.findViewById(R.id.composition_btn_append).performClick();
    // The click starts CaptureActivity, carrying the bound composition's id "c" as its extra.
    Intent capture = shadowOf(activity).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
    assertEquals("c", capture.getStringExtra(CaptureActivity.EXTRA_COMPOSITION_UUID));
  }

  @Test
  public void tipsShowFeaturedThenAppendAndStayDismissed() {
    // The featured tip shows first, and the append tip stays hidden until the featured tip is
    // dismissed.
    bind(composition(true, true, ME), true);
    assertEquals(View.VISIBLE, visibility(R.id.featured_nux));
    assertEquals(View.GONE, visibility(R.id.append_nux));
    row.findViewById(R.id.featured_nux).findViewById(R.id.dismiss_btn).performClick();
    idle(600);
    assertEquals(View.GONE, visibility(R.id.featured_nux));
    assertEquals(View.VISIBLE, visibility(R.id.append_nux));

    // Rebinding does not bring the dismissed featured tip back. Dismissing the append tip turns
    // off Nux.APPEND in the controller.
    bind(composition(true, true, ME), true);
    assertEquals(View.GONE, visibility(R.id.featured_nux));
    row.findViewById(R.id.append_nux).findViewById(R.id.dismiss_btn).performClick();
    idle(600);
    assertEquals(View.GONE, visibility(R.id.append_nux));
    assertFalse(RiffApplication.getNuxController().isNuxEnabled(Nux.APPEND));
  }

  @Test
  public void optionsOfferDeleteForOwnClipsAndReportForOthers() {
    // Clip 0 belongs to ME and clip 1 to "200". The second bind swaps the owners.
    bind(composition(false, true, ME, "200"), true);
    openOptions();
    assertEquals(View.VISIBLE, card(0, R.id.composition_options_delete).getVisibility());
    assertEquals(View.GONE, card(0, R.id.composition_options_report).getVisibility());
    assertEquals("the owner may delete others' clips",
        View.VISIBLE, card(1, R.id.composition_options_delete).getVisibility());
    assertEquals(View.VISIBLE, card(1, R.id.composition_options_report).getVisibility());

    bind(composition(false, true, "200", ME), true);
    openOptions();
    assertEquals(View.GONE, card(0, R.id.composition_options_delete).getVisibility());
    assertEquals(View.VISIBLE, card(0, R.id.composition_options_report).getVisibility());
  }

  private void confirm(String title) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(title, shadowOf(dialog).getTitle());
    // Confirms the dialog. idle(0) then runs whatever the click posted for the current time.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(0);
  }

  @Test
  public void deletingALaterClipRemovesItAndTheFirstClipDeletesTheComposition() throws Exception {
    TestHost.post("c1", "v1", new byte[] {1, 1});
    TestHost.post("c1+", "v2", new byte[] {2, 2});
    bind(TestHost.feed().get(0), true);
    openOptions();
    // Deleting clip 1 asks "Delete clip?" and leaves one clip. Deleting clip 0 asks "Delete
    // video?" and removes the whole composition from the feed.
    card(1, R.id.composition_options_delete).performClick();
    confirm("Delete clip?");
    assertEquals("1/1", ((TextView) row.findViewById(R.id.composition_header_clipcount_text)).getText());
    assertEquals(1, TestHost.feed().get(0).getClipCount());

    card(0, R.id.composition_options_delete).performClick();
    confirm("Delete video?");
    assertTrue(TestHost.feed().isEmpty());
  }

  private void report(String videoId, int reason) {
    // Calls the controller's report entry point directly, then picks the reason at that index in
    // the dialog's list.
    row.getViewController().onOptionsReportClick("c1", videoId);
    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(reason);
  }

  @Test
  public void reportsToastTheirOutcomeAndTheThirdReasonOpensTheIntellectualPropertyForm() throws Exception {
    TestHost.post("c1", "v1", new byte[] {1, 1});
    bind(TestHost.feed().get(0), true);
    openOptions();
    // Reason 1 on an existing clip toasts success. Reason 0 on the id "gone", which was never
    // posted, toasts the error. Reason 2 starts WebviewActivity.
    report("v1", 1);
    await(() -> activity.getString(R.string.options_report_video_success_toast)
        .equals(ShadowToast.getTextOfLatestToast()));
    report("gone", 0);
    await(() -> activity.getString(R.string.options_report_video_error_toast)
        .equals(ShadowToast.getTextOfLatestToast()));
    report("v1", 2);
    assertEquals(WebviewActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
