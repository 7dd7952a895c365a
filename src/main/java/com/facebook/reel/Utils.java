/*
 * Unrelated static helpers: file reading, a connectivity check, a Volley cache entry with fixed
 * lifetimes, a cheap bitmap blur and fresh video paths. Nothing is kept between calls beyond the
 * BLUR_FACTOR constant.
 */
package com.facebook.reel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class Utils {

  /** How much smaller blur() draws the bitmap before scaling it back up. */
  private static final int BLUR_FACTOR = 8;

  /**
   * Returns the string as given: the resources hold placeholder ids, which the stand-ins accept.
   */
  public static String getDecodedString(String string) {
    return string;
  }

  public static byte[] fileToByteArray(File file) throws IOException {
    // Reads the whole file into memory; any IOException from reading goes to the caller.
    return Files.toByteArray(file);
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when there is no default network; a network that is still connecting also counts as
    // unavailable.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }

  /**
   * A cache entry for the response that is fresh for softTtl and kept for ttl milliseconds from
   * now, whatever the server's cache headers say.
   */
  public static Cache.Entry setCustomCacheExpiration(
      NetworkResponse response,
      long softTtl,
      long ttl) {
    // One clock reading sets both deadlines, as absolute epoch milliseconds. With softTtl 60000
    // and ttl 86400000, Volley serves the entry and refreshes it after a minute, and stops using
    // it after a day.
    long now = System.currentTimeMillis();
    Cache.Entry entry = new Cache.Entry();
    entry.data = response.data;
    entry.responseHeaders = response.headers;
    entry.etag = response.headers.get("ETag");
    String serverDate = response.headers.get("Date");
    // Without a Date header, serverDate stays 0.
    entry.serverDate = serverDate != null ? HttpHeaderParser.parseDateAsEpoch(serverDate) : 0;
    entry.softTtl = now + softTtl;
    entry.ttl = now + ttl;
    return entry;
  }

  /**
   * A blurred copy of the bitmap, drawn small and scaled back up with filtering.
   */
  public static Bitmap blur(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // For 1000x750 the small copy is 125x93, since integer division drops remainders. max(1, …)
    // turns a 5x5 bitmap into 1x1 rather than 0x0, a size createScaledBitmap rejects.
    Bitmap small = Bitmap.createScaledBitmap(bitmap,
        Math.max(1, width / BLUR_FACTOR), Math.max(1, height / BLUR_FACTOR), true);
    return Bitmap.createScaledBitmap(small, width, height, true);
  }

  /**
   * A new path in the app's files dir for a video to be recorded.
   */
  public static String getUniqueVideoFilePath(Context context) {
    // A random UUID name keeps repeated calls from colliding in practice; the file itself is not
    // created here.
    return new File(context.getFilesDir(), UUID.randomUUID() + ".mp4").getAbsolutePath();
  }
}
