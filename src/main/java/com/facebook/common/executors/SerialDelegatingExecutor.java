package com.facebook.common.executors;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.VisibleForTesting;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * An executor that runs delegated tasks in the order in which they were submitted. This is similar
 * to a single-threaded executor, but it doesn't own a thread.
 */
public class SerialDelegatingExecutor implements Executor {

  private final Executor delegate;

  @VisibleForTesting
  @GuardedBy("this")
  boolean running;

  @GuardedBy("this")
  private final Queue<Runnable> queue;

  @VisibleForTesting
  final Runnable drainTask;

  /**
   * Runs the next queued task, then marks the executor idle and schedules any remaining work.
   */
  static void runNextTask(SerialDelegatingExecutor executor) {
    // Runs exactly one task per drainTask. The finally block clears running and reschedules even
    // when the task throws; otherwise the queue would stall.
    try {
      executor.dequeueTask().run();
    } finally {
      executor.markIdle();
      executor.scheduleDrain();
    }
  }

  public SerialDelegatingExecutor(Executor delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
    this.running = false;
    this.queue = new LinkedList<Runnable>();
    this.drainTask = new SerialDrainRunnable(this);
  }

  @Override
  public void execute(Runnable runnable) {
    synchronized (this) {
      queue.add(runnable);
    }
    // Called after the lock is released, so delegate.execute never runs while this lock is held.
    scheduleDrain();
  }

  /**
   * Ensures that we will be running the submitted task.
   */
  final void scheduleDrain() {
    synchronized (this) {
      if (running || queue.isEmpty()) {
        return;
      }

      // Set under the lock, so only one caller goes on to post drainTask.
      running = true;
    }

    delegate.execute(drainTask);
  }

  /**
   * Called from {@link #runNextTask} whenever one of the submitted tasks needs to be executed.
   */
  final synchronized Runnable dequeueTask() {
    // The queue is non-empty here: drainTask is only posted with queued work, and running stays
    // true until it finishes.
    return queue.remove();
  }

  /**
   * Called from {@link #runNextTask} after a task has run.
   */
  final synchronized void markIdle() {
    running = false;
  }
}
