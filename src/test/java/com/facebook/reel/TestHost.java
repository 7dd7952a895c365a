/*
 * Helpers shared by the app tests, all going through RiffApplication's ParseApi and
 * DataController. await is the core: it idles the main looper in a loop until a condition holds,
 * so results delivered there get through. signIn and feed wait on their callbacks with it, while
 * post uploads a clip built by clip, which writes the bytes and registers a frame with the media
 * retriever shadow. setting restarts the backend from a modified copy of the shipped settings
 * file.
 */
package com.facebook.reel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.reel.api.ParseApi;
import com.facebook.reel.data.DataController;
import com.facebook.reel.model.CompositionState;
import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.google.common.io.Resources;
import com.parse.Parse;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The host's part in app tests: waiting on background work, signing in, clips with a frame. */
public final class TestHost {
  private TestHost() {
  }

  /** Runs what background work posts to the main thread until the condition holds. */
  public static void await(BooleanSupplier condition) {
    // The ten-second deadline turns a condition that never holds into a "timed out" failure
    // instead of a hung test.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        // The short sleep gives background threads time to post their results before the next
        // idle.
        Thread.sleep(5);
      } catch (InterruptedException e) {
        // An interruption becomes a test failure instead of being swallowed.
        throw new AssertionError(e);
      }
    }
  }

  public static void signIn() {
    // A one-element array because a local captured by the anonymous class must be effectively
    // final, yet the flag must change.
    final boolean[] done = new boolean[1];
    // A bare activity serves as the login's host. onError and cancel leave the flag false, so a
    // failed login ends in await's timeout.
    RiffApplication.getParseApi().login(Robolectric.buildActivity(Activity.class).get(),
        new ParseApi.LoginCallback() {
          @Override
          public void onSuccess() {
            done[0] = true;
          }

          @Override
          public void onError(Exception e) {
          }

          @Override
          public void cancel() {
          }
        });
    await(() -> done[0]);
  }

  /** A clip file whose first frame the media retriever can read, for its thumbnail. */
  public static File clip(File file, byte[] data) throws Exception {
    Files.write(data, file);
    // A 4 by 4 bitmap registered at time 0 for this path lets reading the first frame for a
    // thumbnail succeed.
    ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0,
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    return file;
  }

  /**
   * Uploads a clip through the app's backend calls: a new composition, or with "+" after the
   * composition's id, a video added to it.
   */
  public static void post(String compositionId, String videoId, byte[] data) throws Exception {
    ParseApi api = RiffApplication.getParseApi();
    // The file is named after the video id in the app's files directory, so posting the same id
    // twice overwrites the earlier clip.
    File file = clip(new File(RuntimeEnvironment.getApplication().getFilesDir(), videoId), data);
    // Upload progress is ignored.
    ParseApi.PostVideoProgressCallback progress = percentDone -> { };
    // "c1+" adds the video to composition c1, while "c1" creates composition c1 titled "Title c1".
    if (compositionId.endsWith("+")) {
      api.uploadVideo(compositionId.replace("+", ""), videoId, file, false, progress);
    } else {
      api.uploadComposition(compositionId, "Title " + compositionId, videoId, file, false, progress);
    }
  }

  /** Refreshes the feed from the backend. */
  public static List<CompositionState> feed() {
    // null means no answer yet, so an empty list still ends the wait; the AtomicReference holds
    // the answer whichever thread delivers it.
    final AtomicReference<List<CompositionState>> result = new AtomicReference<>();
    RiffApplication.getDataController().refreshCompositions(new DataController.CompositionCallback() {
      @Override
      public void onSuccess(List<CompositionState> compositionStates) {
        result.set(compositionStates);
      }

      @Override
      public void onError(Exception e) {
        // A failed refresh throws from the callback instead of leaving await to time out.
        throw new AssertionError(e);
      }
    });
    await(() -> result.get() != null);
    return result.get();
  }

  /** Restarts the backend with the shipped settings but one (null: left out). */
  public static void setting(String key, Object value) throws Exception {
    JSONObject settings = new JSONObject(Resources.toString(
        Resources.getResource("backend-settings.json"), Charsets.UTF_8)).put(key, value);
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.json");
    Files.write(settings.toString().getBytes(Charsets.UTF_8), file);
    // The property is set only around initialize and is cleared in finally, even if initialize
    // throws, so it does not reach later initializations.
    System.setProperty("reel.backend.settings", file.getPath());
    try {
      Parse.initialize(RuntimeEnvironment.getApplication(), null, null);
    } finally {
      System.clearProperty("reel.backend.settings");
    }
  }
}
