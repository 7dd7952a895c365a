/*
 * Holds one callable of a KeyedExecutor as a ListenableFutureTask and stamps the monotonic time at
 * construction. Running it logs how long it waited, then runs the future task, which stores the
 * result or the exception.
 */
package com.facebook.common.executors;

import com.facebook.common.time.MonotonicClock;
import com.facebook.debug.log.BLog;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

/** A task of a KeyedExecutor: running it runs the callable and completes its future. */
final class KeyedTask<T> implements Runnable {

  final Object key;
  final ListenableFutureTask<T> future;
  private final String name;
  private final MonotonicClock clock;
  private final long queuedAtMs;

  KeyedTask(Object queueKey, Object key, Callable<T> callable, String name, MonotonicClock clock) {
    this.key = key;
    this.future = ListenableFutureTask.create(callable);
    this.name = name;
    this.clock = clock;
    // Example: queued at 1000 and started at 1250 logs 250 ms, which includes the time spent
    // behind other tasks.
    this.queuedAtMs = clock.now();
  }

  @Override
  public void run() {
    BLog.v(KeyedExecutor.logClass, "%s started after %d ms in its queue", name,
        clock.now() - queuedAtMs);
    future.run();
  }
}
