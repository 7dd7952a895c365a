/*
 * A StatsCollector whose callbacks do nothing, so wrapped tasks run with nothing recorded.
 */
package com.facebook.common.executors;

final class NoOpStatsCollector implements BackgroundWorkLogger.StatsCollector {

  @Override
  public void taskStarted() {
  }

  @Override
  public void taskFinished(boolean disposal) {
  }
}
