/*
 * wrap decides at submission whether to trace; when the logger is tracking, taskQueued supplies
 * the collector, otherwise the callable passes through unchanged.
 */
package com.facebook.common.executors;

import java.util.concurrent.Callable;

/** The Callable counterpart of TracingRunnable. */
final class TracingCallable<T> implements Callable<T> {

  private final Callable<T> callable;
  private final BackgroundWorkLogger.StatsCollector stats;

  private TracingCallable(Callable<T> callable, BackgroundWorkLogger.StatsCollector stats) {
    this.callable = callable;
    this.stats = stats;
  }

  static <T> Callable<T> wrap(Callable<T> callable, BackgroundWorkLogger logger, String queueName) {
    return logger.isTracking() ?
        new TracingCallable<T>(callable, logger.taskQueued(queueName, callable)) : callable;
  }

  @Override
  public T call() throws Exception {
    stats.taskStarted();
    try {
      return callable.call();
    } finally {
      // In finally, so a callable that throws still reports its end; false is passed whether it
      // returned or threw.
      stats.taskFinished(false);
    }
  }
}
