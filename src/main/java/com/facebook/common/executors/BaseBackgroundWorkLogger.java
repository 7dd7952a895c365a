/*
 * Hands out a per-task stats collector only while Systrace reports tracing for tag value 128L, and
 * the shared no-op collector otherwise; isTracking runs the same check, so the two always agree at
 * the moment of the call.
 */
package com.facebook.common.executors;

import com.facebook.systrace.Systrace;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A base implementation that wraps Tracing around the work.
 */
@Singleton
public class BaseBackgroundWorkLogger implements BackgroundWorkLogger {

  @Inject
  public BaseBackgroundWorkLogger() {
  }

  @Override
  public StatsCollector taskQueued(String queueName, Object runnable) {
    return Systrace.isTracing(128L) ?
        new TracingStatsCollector(queueName, runnable) : NoOpBackgroundWorkLogger.NO_OP_STATS_COLLECTOR;
  }

  @Override
  public boolean isTracking() {
    return Systrace.isTracing(128L);
  }

  /**
   * Listeners are accepted but never stored or called, so no tracking change is reported through
   * this class.
   */
  @Override
  public void registerOnTrackingChangeListener(OnTrackingChangeListener listener) {

  }
}
