package com.facebook.reel.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.reel.RiffApplication;
import com.facebook.reel.model.CompositionState;
import com.google.common.io.Files;
import com.google.common.io.Resources;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ParseApiTest {
  private final ParseApi api = RiffApplication.getParseApi();
  private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

  @Test
  public void loginSignsInTheSettingsAccountWhoThenGetsPublishPermission() {
    login();
    assertTrue(api.isUserLoggedIn());
    assertEquals("100000000000001", ParseApi.getCurrentUserFbId());

    AtomicReference<Object> result = new AtomicReference<>();
    api.getFbPublishPermissionIfNotAvaialable(activity, loginCallback(result));
    assertEquals("granted", await(result));
    assertTrue(api.hasFbPublishPermission());
  }

  @Test
  public void compositionsMadeThroughTheCloudFunctionsComeBackInTheFeed() throws Exception {
    login();
    byte[] first = {1, 2, 3};
    api.uploadComposition("c1", "Morning", "v1", clip("first.mp4", first), false, percent -> { });
    api.uploadVideo("c1", "v2", clip("second.mp4", new byte[] {4}), false, percent -> { });

    List<CompositionState> feed = refresh();
    assertEquals(1, feed.size());
    assertEquals("Morning", feed.get(0).getTitle());
    assertEquals(2, feed.get(0).getVideos().size());
    assertEquals("v2", feed.get(0).getVideos().get(1).getUUID());
    assertArrayEquals(first, Resources.toByteArray(new URL(feed.get(0).getVideos().get(0).getUrl())));

    assertEquals(Collections.singletonMap("c1", 3), viewed(3));
    assertEquals(Collections.singletonMap("c1", 5), viewed(2));
    assertEquals(5, refresh().get(0).getViewCount());

    deleteVideo("v2");
    assertEquals(1, refresh().get(0).getVideos().size());
    // The first video is the composition's own: deleting it deletes the composition.
    deleteVideo("v1");
    assertTrue(refresh().isEmpty());
  }

  private void login() {
    AtomicReference<Object> result = new AtomicReference<>();
    api.login(activity, loginCallback(result));
    assertEquals("granted", await(result));
  }

  private File clip(String name, byte[] bytes) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(bytes, file);
    ShadowMediaMetadataRetriever.addFrame(
        file.getAbsolutePath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    return file;
  }

  @SuppressWarnings("unchecked")
  private List<CompositionState> refresh() {
    AtomicReference<Object> result = new AtomicReference<>();
    api.refreshCompositions(new ParseApi.GetCompositionsCallback() {
      @Override
      public void onSuccess(List<CompositionState> compositions) {
        result.set(compositions);
      }

      @Override
      public void onError(ParseException e) {
        result.set(e);
      }
    });
    return (List<CompositionState>) await(result);
  }

  private Object viewed(int views) {
    AtomicReference<Object> result = new AtomicReference<>();
    HashMap<String, Integer> increments = new HashMap<>();
    increments.put("c1", views);
    api.compositionsViewed(increments, new ParseApi.CompositionsViewedCallback() {
      @Override
      public void onSuccess(HashMap<String, Integer> viewUpdates) {
        result.set(viewUpdates);
      }

      @Override
      public void onError(ParseException e) {
        result.set(e);
      }
    });
    return await(result);
  }

  private void deleteVideo(String videoId) {
    AtomicReference<Object> result = new AtomicReference<>();
    api.deleteVideo("c1", videoId, new FunctionCallback<Map<String, String>>() {
      @Override
      public void done(Map<String, String> answer, ParseException e) {
        result.set(e != null ? e : "deleted");
      }
    });
    assertEquals("deleted", await(result));
  }

  private static ParseApi.LoginCallback loginCallback(AtomicReference<Object> result) {
    return new ParseApi.LoginCallback() {
      @Override
      public void onSuccess() {
        result.set("granted");
      }

      @Override
      public void onError(Exception e) {
        result.set(String.valueOf(e));
      }

      @Override
      public void cancel() {
        result.set("cancelled");
      }
    };
  }

  /** Results come back on the main thread: runs its queue until one arrives. */
  private static Object await(AtomicReference<Object> result) {
    for (int i = 0; i < 1000 && result.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    return result.get();
  }
}
