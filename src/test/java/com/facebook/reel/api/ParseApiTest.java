/*
 * Exercises the cloud-function API against the test host: posting clips into a composition,
 * reading them back through the feed, adding views and deleting videos. It also checks how a
 * failed login reaches its callback. The first test signs in and builds one composition, "c1",
 * step by step. The helpers wrap each asynchronous callback in an AtomicReference and block with
 * await until a result is set.
 */
package com.facebook.reel.api;

import static com.facebook.reel.TestHost.await;
import static com.facebook.reel.TestHost.feed;
import static com.facebook.reel.TestHost.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.reel.RiffApplication;
import com.facebook.reel.TestHost;
import com.facebook.reel.model.CompositionState;
import com.google.common.io.Resources;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParseApiTest {
  /**
   * Taken from the application singleton, so the test drives the same instance the app uses.
   */
  private final ParseApi api = RiffApplication.getParseApi();

  @Test
  public void theCloudFunctionsKeepCompositionsTheirVideosAndViews() throws Exception {
    TestHost.signIn();
    post("c1", "v1", new byte[] {1, 2, 3});
    // Posted with "c1+", v2 becomes c1's second video, as the asserts below read it at index 1.
    post("c1+", "v2", new byte[] {4, 5});

    CompositionState composition = feed().get(0);
    assertEquals("Title c1", composition.getTitle());
    assertEquals("v2", composition.getVideos().get(1).getUUID());
    assertArrayEquals(new byte[] {1, 2, 3},
        Resources.toByteArray(new URL(composition.getVideos().get(0).getUrl())));

    // Views add up on the server. Sending 3 and then 2 returns the running totals 3 and then 5,
    // and the feed then reports 5.
    assertEquals(Collections.singletonMap("c1", 3), viewed(3));
    assertEquals(Collections.singletonMap("c1", 5), viewed(2));
    assertEquals(5, feed().get(0).getViewCount());

    deleteVideo("v2");
    assertEquals(1, feed().get(0).getVideos().size());
    // The first video is the composition's own: deleting it deletes the composition.
    deleteVideo("v1");
    assertTrue(feed().isEmpty());
  }

  @Test
  public void aLoginThatFailsIsReportedAsAnErrorNotACancel() {
    final AtomicReference<Object> result = new AtomicReference<>();
    // The exception is built reflectively from a single String message argument.
    ParseException error = ReflectionHelpers.callConstructor(ParseException.class,
        ReflectionHelpers.ClassParameter.from(String.class, "refused"));
    new LoginCallbackHandler(new ParseApi.LoginCallback() {
      @Override
      public void onSuccess() {
        result.set("success");
      }

      @Override
      public void onError(Exception e) {
        result.set(e);
      }

      @Override
      public void cancel() {
        result.set("cancel");
      }
    }, null).done(null, error);
    assertSame(error, result.get());
  }

  /**
   * Sends a view increment for c1 and blocks until the callback hands back the updated totals. Any
   * error fails the test by throwing from the callback.
   */
  private Map<String, Integer> viewed(int views) {
    final AtomicReference<Map<String, Integer>> result = new AtomicReference<>();
    HashMap<String, Integer> increments = new HashMap<>();
    increments.put("c1", views);
    api.compositionsViewed(increments, new ParseApi.CompositionsViewedCallback() {
      @Override
      public void onSuccess(HashMap<String, Integer> viewUpdates) {
        result.set(viewUpdates);
      }

      @Override
      public void onError(ParseException e) {
        throw new AssertionError(e);
      }
    });
    await(() -> result.get() != null);
    return result.get();
  }

  private void deleteVideo(String videoId) {
    final AtomicReference<Object> result = new AtomicReference<>();
    api.deleteVideo("c1", videoId, new FunctionCallback<Map<String, String>>() {
      @Override
      public void done(Map<String, String> answer, ParseException e) {
        // Records either the exception or a marker, so await stops on both outcomes. If deletion
        // fails, the assert below prints the exception.
        result.set(e != null ? e : "deleted");
      }
    });
    await(() -> result.get() != null);
    assertEquals("deleted", result.get());
  }
}
