/*
 * Adapts a Handler to the ListeningScheduledExecutorService API. Plain execution posts the command
 * directly. Both schedule forms wrap the task in a ListenableScheduledFutureImpl, which is itself
 * the Runnable posted with a delay in milliseconds. A false return from the handler becomes
 * RejectedExecutionException. Repeating schedules are not offered and throw
 * UnsupportedOperationException.
 */
package com.facebook.common.executors;

import android.os.Handler;

import com.google.common.util.concurrent.ListenableScheduledFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class HandlerListeningExecutorServiceImpl extends AbstractListeningExecutorService
    implements HandlerListeningExecutorService {

  private final Handler handler;

  public HandlerListeningExecutorServiceImpl(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void execute(Runnable command) {
    // post fails once the handler's looper has quit.
    if (!handler.post(command)) {
      throw new RejectedExecutionException(handler + " is not accepting tasks");
    }
  }

  @Override
  public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
    return post(new ListenableScheduledFutureImpl<Void>(handler, command, null), delay, unit);
  }

  @Override
  public <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay,
      TimeUnit unit) {
    return post(new ListenableScheduledFutureImpl<V>(handler, callable), delay, unit);
  }

  /**
   * Shared by both schedule forms; the future is returned only once the handler has accepted it,
   * so a caller never holds a future the handler refused.
   */
  private <V> ListenableScheduledFuture<V> post(ListenableScheduledFutureImpl<V> future,
      long delay, TimeUnit unit) {
    // toMillis truncates: a delay of 1500 microseconds posts with 1 ms, and any sub-millisecond
    // delay posts with 0.
    if (!handler.postDelayed(future, unit.toMillis(delay))) {
      throw new RejectedExecutionException(handler + " is not accepting tasks");
    }
    return future;
  }

  @Override
  public ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay,
      long period, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay,
      long delay, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }
}
