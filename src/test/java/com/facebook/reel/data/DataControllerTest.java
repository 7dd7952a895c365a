/*
 * Tests the data controller over the shared test host. It covers keeping the seen state across a
 * feed refresh, downloading a video into the disk cache and streaming it back, sending view counts
 * on a timer, and not answering empty view-count calls. Each test signs in first and takes the
 * application's ParseApi and DataController.
 */
package com.facebook.reel.data;

import static com.facebook.reel.TestHost.await;
import static com.facebook.reel.TestHost.feed;
import static com.facebook.reel.TestHost.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.reel.RiffApplication;
import com.facebook.reel.TestHost;
import com.facebook.reel.api.ParseApi;
import com.facebook.reel.model.CompositionState;
import com.google.common.io.ByteStreams;
import com.parse.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataControllerTest {
  private ParseApi api;
  private DataController data;

  @Before
  public void signIn() {
    // Fetched again before every test, together with a fresh sign-in.
    api = RiffApplication.getParseApi();
    data = RiffApplication.getDataController();
    TestHost.signIn();
  }

  /**
   * Maps compositions to their UUIDs in order, so feed order can be compared as a plain list.
   */
  private static List<String> ids(List<CompositionState> compositions) {
    List<String> ids = new ArrayList<>();
    for (CompositionState composition : compositions) {
      ids.add(composition.getUUID());
    }
    return ids;
  }

  @Test
  public void aRefreshKeepsWhatWasSeenOfEachComposition() throws Exception {
    post("c1", "v1", new byte[] {1, 2});
    // Marks the first clip seen, then records its creation time as the controller's list holds it.
    feed().get(0).setLatestSeenVideoIndex(0);
    long seen = data.getCompositionStateList().get(0).getLatestSeenVideoCreatedAt();
    // Posting c2 puts the newer composition first, so c1 moves to index 1, and its seen time must
    // still match after the refresh.
    post("c2", "v2", new byte[] {3, 4});

    assertEquals(Arrays.asList("c2", "c1"), ids(feed()));
    assertEquals(seen, data.getCompositionStateList().get(1).getLatestSeenVideoCreatedAt());
  }

  @Test
  public void aVideoIsDownloadedIntoTheDiskCacheAndReadBackAsAStream() throws Exception {
    // A 100000-byte payload of a single value; the stream read back from the cache must match it
    // byte for byte.
    byte[] bytes = new byte[100000];
    Arrays.fill(bytes, (byte) 7);
    post("c1", "v1", bytes);
    String url = feed().get(0).getVideos().get(0).getUrl();
    final String[] done = new String[1];
    // Downloads from the URL the feed returned. On success the callback reports the composition
    // UUID, which must be c1.
    data.downloadVideo("c1", "v1", url, new DataController.VideoCallback() {
      @Override
      public void onSuccess(String compositionUuid) {
        done[0] = compositionUuid;
      }

      @Override
      public void onError() {
        done[0] = "error";
      }
    });
    await(() -> done[0] != null);
    assertEquals("c1", done[0]);
    assertTrue(data.containsKeyInDiskCache("v1"));
    final byte[][] read = new byte[1][];
    // The bytes are copied out inside the callback into a one-element array, because a lambda can
    // only write through an effectively final holder.
    data.executeOnStreamFromDiskCache("v1", stream -> {
      try {
        read[0] = ByteStreams.toByteArray(stream);
      } catch (IOException e) {
        throw new AssertionError(e);
      }
    });
    assertArrayEquals(bytes, read[0]);
  }

  @Test
  public void viewCountsAreSentOnceTheirDelayHasPassed() throws Exception {
    post("c1", "v1", new byte[] {1, 2});
    data.increaseViewCount("c1");
    data.increaseViewCount("c1");
    // Idling one second short of the interval sends nothing, so the count stays 0. One more second
    // reaches the interval, and both increments show up as a count of 2.
    shadowOf(Looper.getMainLooper()).idleFor(ViewCountCollector.SEND_INTERVAL_SECOND - 1,
        TimeUnit.SECONDS);
    assertEquals(0, feed().get(0).getViewCount());
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    assertEquals(2, feed().get(0).getViewCount());
  }

  @Test
  public void anEmptyViewCountMapSendsNothing() {
    final List<String> answered = new ArrayList<>();
    // The first call passes an empty map and must never answer. The second call, for "none", which
    // is not a posted composition, answers by success or by error. Seeing only "one" shows the
    // empty call had not called back by then.
    api.compositionsViewed(new HashMap<String, Integer>(), new Answer(answered, "empty"));
    api.compositionsViewed(new HashMap<>(Collections.singletonMap("none", 1)),
        new Answer(answered, "one"));
    await(() -> !answered.isEmpty());
    assertEquals(Arrays.asList("one"), answered);
  }

  /**
   * Adds its name on success and on error alike, so the test sees only whether a call answered,
   * not how.
   */
  private static final class Answer implements ParseApi.CompositionsViewedCallback {
    final List<String> answered;
    final String name;

    Answer(List<String> answered, String name) {
      this.answered = answered;
      this.name = name;
    }

    @Override
    public void onSuccess(HashMap<String, Integer> viewUpdates) {
      answered.add(name);
    }

    @Override
    public void onError(ParseException e) {
      answered.add(name);
    }
  }
}
