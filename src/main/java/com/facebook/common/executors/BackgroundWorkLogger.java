package com.facebook.common.executors;

/**
 * Track work executing in background threads
 */
public interface BackgroundWorkLogger {

  interface StatsCollector {
    /**
     * Called when the task starts running on a worker
     */
    void taskStarted();
    /**
     * Called when the task finishes
     */
    void taskFinished(boolean disposal);
  };

  /**
   * Record that some task was queued/submitted but not run
   * @return a StatsCollector you must call taskStarted and taskFinished on when the item is executed
   */
  StatsCollector taskQueued(String queueName, Object command);

  /**
   * Notified with the new state whenever tracking is switched on or off.
   */
  interface OnTrackingChangeListener {
    void onTrackingChanged(boolean isTracking);
  }

  /**
   * While this is true, executors wrap submitted runnables so their work is reported through
   * taskQueued.
   */
  boolean isTracking();

  void registerOnTrackingChangeListener(OnTrackingChangeListener listener);
}
