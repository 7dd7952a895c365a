/*
 * Holds the owning executor and one task, and on run removes that exact task from the executor's
 * shared queue. If a worker already polled the task, remove finds nothing and the queue is
 * unchanged.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.ListenableFutureTask;

/**
 * Takes a finished task out of its bounded queue, so a task that is cancelled before it runs
 * frees its place at once.
 */
final class QueueCompletionListener<T> implements Runnable {

  private final ConstrainedListeningExecutorService executor;
  private final ListenableFutureTask<T> task;

  QueueCompletionListener(ConstrainedListeningExecutorService executor,
      ListenableFutureTask<T> task) {
    this.executor = executor;
    this.task = task;
  }

  @Override
  public void run() {
    executor.queue.remove(task);
  }
}
