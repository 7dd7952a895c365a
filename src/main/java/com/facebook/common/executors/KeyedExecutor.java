package com.facebook.common.executors;

import com.facebook.common.time.MonotonicClock;
import com.facebook.debug.log.BLog;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An executor that can run tasks in parallel when they have different keys or sequentially when
 * they share a key. See {@link #execute}.
 *
 */
@Deprecated
@Singleton
public class KeyedExecutor {
  static final Class<?> logClass = KeyedExecutor.class;

  /**
   * Tracks how deep this executor is in the call stack, or more specifically, the number of keyed
   * tasks that are being submitted on the current thread.
   */
  private static final ThreadLocal<AtomicInteger> callDepth = new ThreadDepthCounter();

  /*
   * Data structures for organizing tasks via their submitted key and queueing their execution in
   * the submitted order.
   */
  @GuardedBy("this")
  private final Map<Object, KeyedTaskQueue> keyQueues = Maps.newHashMap();
  /**
   * Values are weak: an entry can vanish once nothing else holds the task, so lookups may miss
   * even before it completes.
   */
  @GuardedBy("this for writes")
  private final ConcurrentMap<Object, KeyedTask> pendingTasks = new MapMaker().weakValues().makeMap();

  private final ListeningExecutorService executor;
  private final MonotonicClock clock;

  @Inject
  public KeyedExecutor(
      @DefaultExecutorService ExecutorService executorService,
      MonotonicClock clock) {
    // The decorator makes submit return a ListenableFuture, which drainQueue needs for
    // addListener.
    this.executor = MoreExecutors.listeningDecorator(executorService);
    this.clock = clock;
  }

  /**
   * Schedules the given {@code callable} to run sequentially after any
   * previously submitted callables for the same {@code queueKey}.
   *
   * @param queueKey used for concurrency limiting
   * @param key a second, separate key used for future requests. See {@link #getFutureForKey}.
   * @param callable the work to execute
   * @param <T> result type for the callable
   * @return ListenableFuture representing the work to execute
   */
  public synchronized <T> ListenableFuture<T> execute(
      Object queueKey, Object key, Callable<T> callable, String name) {
    KeyedTaskQueue queue = keyQueues.get(queueKey);
    if (queue == null) {
      queue = new KeyedTaskQueue(queueKey);
      keyQueues.put(queueKey, queue);
    }

    // A duplicate key only logs. The new task replaces the mapping, and the older task still runs
    // in its queue.
    if (pendingTasks.containsKey(key)) {
      BLog.w(logClass, "Already contains a callable for key " + key);
    }

    KeyedTask<T> task = new KeyedTask<T>(queueKey, key, callable, name, clock);
    // The task is registered before it is queued, so getFutureForKey finds it as soon as execute
    // returns.
    pendingTasks.put(key, task);
    queue.tasks.add(task);

    drainQueue(queue);

    return task.future;
  }

  /**
   * Initiates execution for the next Callable in the given {@code queue}.
   * Ensures only one Callable (per queue key) is running at a time, and no more
   * complicated synchronization is necessary.
   *
   * @param queue the queue whose next task should be started
   */
  private synchronized void drainQueue(KeyedTaskQueue queue) {
    // A non-null future means a task for this queue key is in flight, so at most one runs per key;
    // its listener drains the next one.
    if (queue.future != null) {
      return; // already running something. when it finishes, it will call drainQueue()
    }

    // Counts nested drainQueue calls on this thread. An already-finished future runs its
    // same-thread listener at once, and that listener calls back in here.
    AtomicInteger localCounter = callDepth.get();
    localCounter.incrementAndGet();
    try {
      // if there's no more work to do, clean up
      if (queue.tasks.isEmpty()) {
        // An empty, idle queue is dropped so keyQueues does not keep one entry per key ever used;
        // the next execute for this key creates a new queue.
        keyQueues.remove(queue.key);
        return;
      }

      // if we're executing too many nested tasks, prevent a stack overflow by forcing the tail call
      // to execute on a different thread
      Executor taskExecutor = localCounter.get() > 2
          ? executor
          : MoreExecutors.directExecutor();

      KeyedTask task = queue.tasks.remove();
      // queue.future is assigned before the listener is added. If the listener fires immediately,
      // onTaskComplete must find this slot and clear it.
      queue.future = executor.submit(task);
      queue.future.addListener(new CompletionListener(this, task, queue), taskExecutor);
    } finally {
      // Runs on every path, including the early return, so the thread's depth returns to its prior
      // value.
      localCounter.decrementAndGet();
    }
  }

  final synchronized void onTaskComplete(KeyedTask task, KeyedTaskQueue queue) {
    queue.future = null; // completed filling this slot
    // A newer task submitted under the same key is not evicted when an older one finishes.
    pendingTasks.remove(task.key, task); // only if the key still maps to this task
    drainQueue(queue);
  }

  /**
   * @param <T> result type
   * @param key previously submitted to {@link #execute}
   * @return future associated with an execution in progress or {@code null} if the given
   *         {@code key} has not been submitted for execution
   */
  @SuppressWarnings("unchecked")
  public <T> ListenableFuture<T> getFutureForKey(Object key) {
    // Null if the key was never submitted, its task completed, or the weakly held task was
    // collected.
    KeyedTask<T> task = pendingTasks.get(key);
    return task != null ? task.future : null;
  }
}
