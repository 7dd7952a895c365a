/*
 * The collector comes from logger.taskQueued at wrap time, and run brackets the wrapped runnable
 * with taskStarted and taskFinished(false). The inner runnable stays package-visible so TaskNames
 * can name the real task.
 */
package com.facebook.common.executors;

/** Reports a queued runnable to the work logger's stats collector as it starts and finishes. */
final class TracingRunnable implements Runnable {

  final Runnable runnable;
  private final BackgroundWorkLogger.StatsCollector stats;

  private TracingRunnable(Runnable runnable, BackgroundWorkLogger.StatsCollector stats) {
    this.runnable = runnable;
    this.stats = stats;
  }

  /** Wraps the runnable while the logger is tracking; otherwise returns it as it is. */
  static Runnable wrap(Runnable runnable, BackgroundWorkLogger logger, String queueName) {
    return logger.isTracking() ?
        new TracingRunnable(runnable, logger.taskQueued(queueName, runnable)) : runnable;
  }

  @Override
  public void run() {
    stats.taskStarted();
    try {
      runnable.run();
    } finally {
      // In finally, so a throwing runnable still reports its end and the section opened by
      // taskStarted is closed.
      stats.taskFinished(false);
    }
  }
}
