/*
 * Checks the update prompt, which is driven by minimum version codes compared with
 * BuildConfig.VERSION_CODE. One test puts a force minimum above the build into the backend
 * settings and opens the feed. It expects a dialog that cannot be cancelled or declined, whose
 * positive button opens the store and finishes the feed. The other passes MinVersions straight to
 * MinVersionCallback to check the cancellable nag dialog, and that no dialog shows once the build
 * meets both minimums.
 */
package com.facebook.reel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.facebook.reel.model.MinVersions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
  private static final int VERSION = BuildConfig.VERSION_CODE;

  @Test
  public void aForcedUpdateSendsTheUserToTheStoreAndClosesTheFeed() throws Exception {
    TestHost.setting("minVersions", new JSONObject().put("release",
        new JSONObject().put("nagMinVersionUpdate", 0).put("forceMinVersionUpdate", VERSION + 1)));
    TestHost.signIn();
    FeedActivity feed = Robolectric.setupActivity(FeedActivity.class);
    TestHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertFalse(shadowOf(dialog).isCancelable());
    // The negative button is not shown, so the forced dialog offers only the update.
    assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("market://details?id=com.facebook.reel",
        shadowOf(feed.getApplication()).getNextStartedActivity().getDataString());
    assertTrue(feed.isFinishing());
  }

  private AlertDialog dialogFor(int nag, int force) {
    // Reset first so that an earlier test's dialog is not returned when no new one is shown.
    ShadowAlertDialog.reset();
    Activity activity = Robolectric.setupActivity(Activity.class);
    // The callback is handed the result directly, without the backend.
    new MinVersionCallback(activity, null).onSuccess(new MinVersions(nag, force, "u"));
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void underTheNagMinimumTheDialogCanBeDismissedAndAtItNoneShows() {
    // Nag one above the build and force equal to it: the nag applies, but the force does not.
    AlertDialog nag = dialogFor(VERSION + 1, VERSION);
    assertTrue(shadowOf(nag).isCancelable());
    nag.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(nag.isShowing());

    // With both minimums equal to the build, no dialog is created, and after the reset the latest
    // dialog is null.
    assertNull(dialogFor(VERSION, VERSION));
  }
}
