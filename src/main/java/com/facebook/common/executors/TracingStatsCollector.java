/*
 * Builds the section name once per task, then opens and closes it around each run;
 * android.os.Trace requires begin and end on the same thread.
 */
package com.facebook.common.executors;

import android.os.Trace;

/** Marks each run of a task as a trace section named after its queue and the task. */
final class TracingStatsCollector implements BackgroundWorkLogger.StatsCollector {

  /** The platform's limit on the length of a section name. */
  private static final int MAX_SECTION_NAME_LENGTH = 127;

  private final String sectionName;

  TracingStatsCollector(String queueName, Object task) {
    String name = queueName + ": " + TaskNames.getName(task);
    // Example: a 140-character name keeps its first 127 characters, and shorter names pass
    // unchanged.
    sectionName = name.length() > MAX_SECTION_NAME_LENGTH ?
        name.substring(0, MAX_SECTION_NAME_LENGTH) : name;
  }

  @Override
  public void taskStarted() {
    Trace.beginSection(sectionName);
  }

  @Override
  public void taskFinished(boolean disposal) {
    Trace.endSection();
  }
}
