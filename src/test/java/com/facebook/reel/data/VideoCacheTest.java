/*
 * Checks the Volley cache entries for videos. A parsed video response keeps its ETag and gets a
 * lifetime of about one year, and a one-byte body is rejected. DiskCache writes entries with their
 * headers and timing fields, another DiskCache on the same folder reads them back, and the cache
 * still works after clear.
 */
package com.facebook.reel.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

  @Test
  public void aDownloadedVideoIsCachedForItsFixedLifetime() {
    // No network is used: parseNetworkResponse is called directly on a hand-built NetworkResponse.
    VideoRequest request = new VideoRequest("c1", "v1", "http://127.0.0.1/v1.mp4");
    long now = System.currentTimeMillis();
    Cache.Entry entry = request.parseNetworkResponse(new NetworkResponse(200, new byte[] {1, 2},
        Collections.singletonMap("ETag", "e1"), false)).cacheEntry;
    assertEquals("e1", entry.etag);
    // One year is 31,536,000,000 ms. softTtl must lie at least that far past now, and ttl less
    // than a year plus one minute, which pins the lifetime to about one year from whenever the
    // request read the clock.
    long year = 365L * 24 * 60 * 60 * 1000;
    assertTrue(entry.softTtl - now >= year);
    assertTrue(entry.ttl - now < year + 60000);
    assertFalse(entry.isExpired() || entry.refreshNeeded());

    // A two-byte body parsed as a success above; a one-byte body must give a failed response.
    Response<Void> oneByte = request.parseNetworkResponse(
        new NetworkResponse(200, new byte[] {1}, new HashMap<String, String>(), false));
    assertFalse(oneByte.isSuccess());
  }

  @Test
  public void headersRoundTripThroughTheDiskCache() {
    Cache.Entry entry = new Cache.Entry();
    entry.data = new byte[] {5, 6, 7};
    entry.serverDate = 11;
    entry.ttl = 22;
    entry.softTtl = 33;
    entry.responseHeaders = new HashMap<>();
    entry.responseHeaders.put("Content-Type", "video/mp4");
    // A non-ASCII header name and value check that header text survives the write and read.
    entry.responseHeaders.put("X-Ünïcode", "välue");
    // The "test" name is what the reopened cache below shares with this one.
    DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication(), 1024, "test");
    cache.initialize();
    cache.put("v1", entry);
    // The same Entry object is put twice. Changing etag in between shows v1 was written at its
    // put: v1 reads back with no etag, and v2 with "e2".
    entry.etag = "e2";
    cache.put("v2", entry);

    // A second cache on the same folder reads what the first wrote.
    DiskCache reopened = new DiskCache(RuntimeEnvironment.getApplication(), 1024, "test");
    reopened.initialize();
    Cache.Entry read = reopened.get("v1");
    assertNull(read.etag);
    assertEquals(11, read.serverDate);
    assertEquals(22, read.ttl);
    assertEquals(33, read.softTtl);
    assertEquals(entry.responseHeaders, read.responseHeaders);
    assertArrayEquals(entry.data, read.data);
    assertEquals("e2", reopened.get("v2").etag);
  }

  @Test
  public void aClearedDiskCacheKeepsWorking() {
    Cache.Entry entry = new Cache.Entry();
    entry.data = new byte[] {1, 2};
    DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication(), 1024, "cleared");
    cache.initialize();
    cache.put("v1", entry);
    // After clear the old key reads as null, yet a later put and get still work.
    cache.clear();
    assertNull(cache.get("v1"));
    cache.put("v2", entry);
    assertArrayEquals(entry.data, cache.get("v2").data);
  }
}
