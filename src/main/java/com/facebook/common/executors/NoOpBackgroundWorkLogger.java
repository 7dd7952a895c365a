/*
 * Implements BackgroundWorkLogger so that nothing is recorded. Every queued task gets the same
 * shared no-op stats collector, tracking is always reported as off, and registered listeners are
 * dropped.
 */
package com.facebook.common.executors;

public class NoOpBackgroundWorkLogger implements BackgroundWorkLogger {
  public static final BackgroundWorkLogger.StatsCollector NO_OP_STATS_COLLECTOR =
      new NoOpStatsCollector();

  @Override
  public BackgroundWorkLogger.StatsCollector taskQueued(String queueName, Object command) {
    return NO_OP_STATS_COLLECTOR;
  }

  @Override
  public boolean isTracking() {
    return false;
  }

  @Override
  public void registerOnTrackingChangeListener(
      BackgroundWorkLogger.OnTrackingChangeListener listener) {}
}
