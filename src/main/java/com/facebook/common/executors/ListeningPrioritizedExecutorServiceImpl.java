/*
 * Every submission path funnels through forPriority. There the command is wrapped for tracing and
 * stored in a PriorityBlockingQueue with its priority and an increasing sequence number, and a
 * generic runNext is posted to the delegate. Which task runs is chosen only when the delegate gets
 * to runNext, so a later, more urgent task can overtake earlier queued ones.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs its tasks on another executor, taking the most urgent queued task each time that executor
 * has a thread free; tasks of one priority run in the order they came. execute uses NORMAL.
 */
public class ListeningPrioritizedExecutorServiceImpl extends AbstractListeningExecutorService
    implements ListeningPrioritizedExecutorService {

  private final Executor executor;
  private final BackgroundWorkLogger workLogger;
  private final String name;
  private final PriorityBlockingQueue<PrioritizedTask> queue =
      new PriorityBlockingQueue<PrioritizedTask>();
  /**
   * Shared by all forPriority executors and never reset, so equal priorities always fall back to
   * arrival order.
   */
  private final AtomicLong sequence = new AtomicLong();
  // Posted once per queued task, so each run takes exactly one task off the queue.
  private final Runnable runNext = new Runnable() {
    @Override
    public void run() {
      // Every post of runNext follows one add, so poll finds at least one entry per outstanding
      // runNext and does not return null here.
      queue.poll().runnable.run();
    }
  };

  public ListeningPrioritizedExecutorServiceImpl(
      Executor executor, BackgroundWorkLogger workLogger, String name) {
    this.executor = executor;
    this.workLogger = workLogger;
    this.name = name;
  }

  @Override
  public void execute(Runnable command) {
    forPriority(TaskPriority.NORMAL).execute(command);
  }

  @Override
  public ListenableFuture<?> submitWithPriority(TaskPriority taskPriority, Runnable runnable) {
    ListenableFutureTask<Void> future = newFutureFor(runnable, null);
    forPriority(taskPriority).execute(future);
    return future;
  }

  @Override
  public <T> ListenableFuture<T> submitWithPriority(TaskPriority taskPriority,
      Callable<T> callable) {
    ListenableFutureTask<T> future = newFutureFor(callable);
    forPriority(taskPriority).execute(future);
    return future;
  }

  @Override
  public Executor forPriority(final TaskPriority taskPriority) {
    // A new lightweight Executor on each call; all of them share this service's queue and counter,
    // so ordering holds across them.
    return new Executor() {
      @Override
      public void execute(Runnable command) {
        // Add before posting: the delegate may run runNext at once, even on this thread, and it
        // must find the task already queued.
        queue.add(new PrioritizedTask(taskPriority, sequence.getAndIncrement(),
            TracingRunnable.wrap(command, workLogger, name)));
        executor.execute(runNext);
      }
    };
  }

  private static final class PrioritizedTask implements Comparable<PrioritizedTask> {
    final TaskPriority priority;
    final long sequence;
    final Runnable runnable;

    PrioritizedTask(TaskPriority priority, long sequence, Runnable runnable) {
      this.priority = priority;
      this.sequence = sequence;
      this.runnable = runnable;
    }

    @Override
    public int compareTo(PrioritizedTask other) {
      // PriorityBlockingQueue hands out the least element, so the priority that compares lowest
      // runs first.
      int byPriority = priority.compareTo(other.priority);
      // Example: NORMAL tasks with sequence 4 and 7 tie on priority, so 4 runs before 7.
      return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
  }
}
