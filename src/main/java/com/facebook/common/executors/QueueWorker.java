package com.facebook.common.executors;

/**
 * Runs the queued tasks of a ConstrainedListeningExecutorService one after another, and stops
 * once its queue is empty.
 */
final class QueueWorker implements Runnable {

  private final ConstrainedListeningExecutorService executor;

  QueueWorker(ConstrainedListeningExecutorService executor) {
    this.executor = executor;
  }

  @Override
  public void run() {
    try {
      Runnable task = executor.queue.poll();
      if (task != null) {
        task.run();
      }
    } finally {
      // One task per run, so other executors sharing the thread pool get their turn; a worker
      // that found work hands itself back, else it ends.
      executor.activeWorkerCount.decrementAndGet();
      if (!executor.queue.isEmpty()) {
        executor.startWorkerIfNeeded();
      }
    }
  }
}
