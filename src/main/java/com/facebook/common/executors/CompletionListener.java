/*
 * Carries one finished task and the queue it came from; running it only passes both to the
 * executor's onTaskComplete and keeps no state of its own.
 */
package com.facebook.common.executors;

/** Tells the KeyedExecutor that a task finished, so the next of its key can start. */
final class CompletionListener implements Runnable {

  private final KeyedExecutor executor;
  private final KeyedTask<?> task;
  private final KeyedTaskQueue queue;

  CompletionListener(KeyedExecutor executor, KeyedTask<?> task, KeyedTaskQueue queue) {
    this.executor = executor;
    this.task = task;
    this.queue = queue;
  }

  @Override
  public void run() {
    executor.onTaskComplete(task, queue);
  }
}
