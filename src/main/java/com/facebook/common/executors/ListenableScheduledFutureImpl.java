/*
 * Adapts a Guava ListenableFutureTask into a scheduled future tied to an Android Handler. The task
 * is built either from a Callable or from a Runnable plus a fixed result. The superclass forwards
 * future calls to it through delegate(), and run() executes it so that its result and listeners
 * complete.
 */
package com.facebook.common.executors;

import android.os.Handler;

import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ListenableScheduledFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class ListenableScheduledFutureImpl<V> extends HandlerScheduledFuture<V>
    implements ListenableScheduledFuture<V>, Runnable {

  private final ListenableFutureTask<V> future;

  public ListenableScheduledFutureImpl(Handler handler, Callable<V> callable) {
    super(handler);
    this.future = ListenableFutureTask.<V>create(callable);
  }

  public ListenableScheduledFutureImpl(Handler handler, Runnable runnable, @Nullable V result) {
    super(handler);
    this.future = ListenableFutureTask.<V>create(runnable, result);
  }

  @Override
  protected ListenableFutureTask<V> delegate() {
    return future;
  }

  @Override
  public long getDelay(TimeUnit unit) {
    // Delay and ordering queries are not supported by this future, so any caller gets
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  @Override
  public int compareTo(Delayed another) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    delegate().addListener(listener, executor);
  }

  @Override
  public void run() {
    // Running the wrapped task stores its value or exception, then fires every listener registered
    // through addListener.
    delegate().run();
  }
}
