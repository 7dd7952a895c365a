package com.facebook.reel.data;

import java.util.HashMap;

/**
 * Sends the views counted since the last flush and starts counting afresh.
 */
final class ViewCountFlushRunnable implements Runnable {

  final ViewCountCollector collector;

  ViewCountFlushRunnable(ViewCountCollector collector) {
    this.collector = collector;
  }

  @Override
  public final void run() {
    collector.flushScheduled = false;
    collector.parseApi.compositionsViewed(
        new HashMap<String, Integer>(collector.viewCounts), null);
    collector.viewCounts.clear();
  }
}
