package com.facebook.common.executors;

import com.google.common.util.concurrent.ListeningExecutorService;

/** An executor that queues its tasks before they run. */
public interface QueueingListeningExecutorService extends ListeningExecutorService {

  /** Drops the tasks that have not started, cancelling their futures. */
  void cancelQueuedTasks();
}
