/*
 * Works with ConstrainedListeningExecutorService's activeWorkerCount. Each run polls at most one
 * task and decrements the count in finally, so a task that throws still frees its worker slot
 * before another worker is requested.
 */
package com.facebook.common.executors;

/**
 * Runs one queued task of a ConstrainedListeningExecutorService, then starts a worker again while
 * tasks remain.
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
      // Null when the queue emptied before this worker ran, for example after a cancelled task was
      // removed; the count still goes down.
      if (task != null) {
        task.run();
      }
    } finally {
      // One task per run, so other executors sharing the thread pool get their turn.
      executor.activeWorkerCount.decrementAndGet();
      if (!executor.queue.isEmpty()) {
        executor.startWorkerIfNeeded();
      }
    }
  }
}
