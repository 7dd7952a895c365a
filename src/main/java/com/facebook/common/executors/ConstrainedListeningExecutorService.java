package com.facebook.common.executors;

import com.facebook.debug.log.BLog;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Functions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

/**
 * Implementation of {@link QueueingListeningExecutorService} backed
 * by an {@link Executor}
 */
public class ConstrainedListeningExecutorService extends AbstractListeningExecutorService
    implements QueueingListeningExecutorService {

  final static Class<?> TAG = ConstrainedListeningExecutorService.class;

  final String name;
  final BlockingQueue<Runnable> queue;
  private final int queueCapacity;
  private final Executor callbackExecutor;
  private final QueueWorker worker;
  private final Executor executor;
  /**
   * Volatile, so a limit changed by setMaxConcurrency is seen by startWorkerIfNeeded on other
   * threads without locking.
   */
  private volatile int maxConcurrency;

  /**
   * Number of worker threads we have started. This number should always be <= maxConcurrency
   */
  final AtomicInteger activeWorkerCount;

  /** Maximum queue size encountered so far */
  private final AtomicInteger maxObservedQueueSize;

  private final BackgroundWorkLogger workLogger;

  /**
   * queueSize bounds the number of pending tasks. Once the queue is full, execute throws
   * RejectedExecutionException.
   */
  public static ConstrainedListeningExecutorService newConstrainedExecutor(
      String name,
      int constraint,
      int queueSize,
      Executor executor,
      BackgroundWorkLogger logger) {
    return new ConstrainedListeningExecutorService(
        name,
        constraint,
        executor,
        new LinkedBlockingQueue<Runnable>(queueSize),
        logger);
  }

  /**
   * Creates a new {@code ConstrainedListeningExecutorService} that
   * may execute at most {@code maxConcurrency} tasks at any given time.
   *
   * @param maxConcurrency for task execution
   * @param executor The executor that tasks will run on.
   */
  public ConstrainedListeningExecutorService(
      String name,
      int maxConcurrency,
      Executor executor,
      BlockingQueue<Runnable> queue,
      BackgroundWorkLogger logger) {
    if (maxConcurrency <= 0) {
      throw new IllegalArgumentException("max concurrency must be > 0");
    }
    this.name = name;
    this.executor = executor;
    this.maxConcurrency = maxConcurrency;
    this.workLogger = logger;
    this.queue = queue;
    // Read before any task is queued, so this is the full capacity. An unbounded
    // LinkedBlockingQueue reports Integer.MAX_VALUE, and then no completion listeners are
    // attached.
    queueCapacity = this.queue.remainingCapacity();
    // Completion listeners run inline on the thread that completes the future.
    callbackExecutor = MoreExecutors.directExecutor();
    // One shared worker runnable is handed to the executor once for each started worker.
    worker = new QueueWorker(this);
    activeWorkerCount = new AtomicInteger(0);
    maxObservedQueueSize = new AtomicInteger(0);
  }

  public boolean isIdle() {
    return queue.isEmpty() && activeWorkerCount.get() == 0;
  }

  @Override
  public void execute(Runnable command) {
    if (command == null) {
      throw new NullPointerException("runnable parameter is null");
    }

    final boolean added = queue.offer(wrapTracked(command));
    if (!added) {
      throw new RejectedExecutionException(
          name + " queue is full, size=" + queue.size() + ", " +
          "tasks=" + getPendingTaskCounts());
    }

    // Size and maximum are read separately, so the logged high-water mark is approximate. A failed
    // compareAndSet just skips the update and the log line.
    final int queueSize = queue.size();
    final int max = maxObservedQueueSize.get();
    if (queueSize > max && maxObservedQueueSize.compareAndSet(max, queueSize)) {
      BLog.v(TAG, "%s: max pending work in queue = %d", name, queueSize);
    }

    // Called after the offer, so a worker that starts now finds the task already queued.
    startWorkerIfNeeded();
  }

  @VisibleForTesting
  private ImmutableMap<String, Integer> getPendingTaskCounts() {
    final HashMap<String, Integer> counts = Maps.newHashMap();
    for (Runnable r : queue) {
      final String taskName = TaskNames.getName(r);
      Integer count = counts.get(taskName);
      if (count == null) {
        counts.put(taskName, 1);
      } else {
        counts.put(taskName, count + 1);
      }
    }
    // Orders by count descending, then by task name. For example, {a=1, b=3, c=3} gives b=3, c=3,
    // a=1, so the busiest tasks lead the rejection message.
    return ImmutableSortedMap.copyOf(
        counts,
        Ordering.natural()
            .onResultOf(Functions.forMap(counts))
            .reverse()
            .compound(Ordering.<String>natural()));
  }

  public int getQueueSize() {
    return queue.size();
  }

  /**
   * Gets the number of worker threads that have been started but have not
   * yet died. The result of this method should always be less than or
   * equal to the number of concurrent requests allowed.
   */
  public int getNumberOfWorkersScheduledOrRunning() {
    return activeWorkerCount.get();
  }

  @Override
  protected <T> ListenableFutureTask<T> newFutureFor(Runnable runnable, @Nullable T state) {
    // The runnable is wrapped here. wrapTracked later skips the ListenableFutureTask, so the work
    // is not traced twice when it is queued.
    return attachCompletionListener(super.newFutureFor(wrapTracked(runnable), state));
  }

  @Override
  protected <T> ListenableFutureTask<T> newFutureFor(Callable<T> callable) {
    return attachCompletionListener(super.newFutureFor(
        TracingCallable.wrap(callable, workLogger, name)));
  }

  private Runnable wrapTracked(Runnable runnable) {
    // Futures, runnables that are already traced and the queue worker itself are passed through
    // unchanged, so no task gets a second tracing wrapper.
    if (workLogger.isTracking() &&
        !(runnable instanceof ListenableFutureTask) &&
        !(runnable instanceof TracingRunnable) &&
        !(runnable instanceof QueueWorker)) {
      runnable = TracingRunnable.wrap(runnable, workLogger, name);
    }
    return runnable;
  }

  private <T> ListenableFutureTask<T> attachCompletionListener(
      ListenableFutureTask<T> futureTask) {
    if (queueCapacity != Integer.MAX_VALUE) {
      futureTask.addListener(
          new QueueCompletionListener<T>(this, futureTask),
          callbackExecutor);
    }
    return futureTask;
  }

  /**
   * Start a new worker thread if needed to process the next item on
   * the work queue
   */
  final void startWorkerIfNeeded() {
    // Compare-and-set loop: the count is incremented only while it is below the limit, and a lost
    // race rereads and retries. Each call starts at most one worker.
    while (true) {
      final int current = activeWorkerCount.get();
      if (current < maxConcurrency) {
        final int next = current + 1;
        if (activeWorkerCount.compareAndSet(current, next)) {
          BLog.v(TAG, "%s: starting worker %d of %d", name, next, maxConcurrency);
          executor.execute(worker);
          break;
        } else {
          BLog.v(TAG, "%s: race in startWorkerIfNeeded; retrying", name);
        }
      } else {
        break;
      }
    }
  }

  /**
   * Removes any queued tasks from the work queue that have not yet
   * started running. Note that this simply cancels the Futures
   * - any actively running tasks may continue to run until they complete.
   */
  @Override
  public void cancelQueuedTasks() {
    // Draining first keeps workers from taking these tasks. Only Futures are cancelled; plain
    // runnables are dropped without notice.
    final ArrayList<Runnable> list = Lists.newArrayListWithCapacity(queue.size());
    queue.drainTo(list);
    for (Runnable r : list) {
      if (r instanceof Future) {
        ((Future<?>) r).cancel(false);
      }
    }
  }

  public void setMaxConcurrency(int maxConcurrency) {
    // Only a change triggers a start attempt. Lowering the limit does not stop running workers; it
    // only blocks new starts until the count falls below the limit.
    boolean needToSpawnWorker = this.maxConcurrency != maxConcurrency;
    this.maxConcurrency = maxConcurrency;
    if (needToSpawnWorker) {
      startWorkerIfNeeded();
    }
  }

  public int getMaxConcurrency() {
    return maxConcurrency;
  }
}
