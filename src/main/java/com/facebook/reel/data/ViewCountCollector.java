package com.facebook.reel.data;

import android.os.Handler;
import android.os.Looper;

import com.facebook.debug.log.BLog;
import com.facebook.reel.api.ParseApi;

import java.util.HashMap;

/**
 * Collects view counts locally and sends them to the API after 15 seconds.
 */
public class ViewCountCollector {
  public static final int SEND_INTERVAL_SECOND = 15;
  static final String TAG = ViewCountCollector.class.getSimpleName();
  final HashMap<String, Integer> viewCounts;
  private final Runnable flushRunnable;
  private final Handler handler;
  final ParseApi parseApi;
  boolean flushScheduled;

  public ViewCountCollector(ParseApi parseApi) {
    viewCounts = new HashMap<String, Integer>();
    flushRunnable = new ViewCountFlushRunnable(this);
    flushScheduled = false;
    this.parseApi = parseApi;
    handler = new Handler(Looper.getMainLooper());
  }

  public void increaseViewCount(String videoUuid) {
    BLog.v(TAG, "increaseViewCount %s", videoUuid);
    // We want to send data every SEND_INTERVAL_SECOND seconds. Initialize timeout relative to this
    // first view count.
    if (!flushScheduled) {
      // 15 * 1000 = 15000 ms after the first view since the last flush. The flag stops later views
      // from posting again. The flush runs on the main thread.
      handler.postDelayed(flushRunnable, SEND_INTERVAL_SECOND * 1000);
      flushScheduled = true;
    }

    // Add view count for this video. If it is the first view in a while, set to 1, otherwise
    // increment the count.
    if (!viewCounts.containsKey(videoUuid)) {
      // Counts are kept per video: three views before a flush give 3.
      viewCounts.put(videoUuid, 1);
    } else {
      viewCounts.put(videoUuid, viewCounts.get(videoUuid) + 1);
    }
  }
}
