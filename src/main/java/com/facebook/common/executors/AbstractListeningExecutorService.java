/*
 * Adapts a subclass's execute into a ListeningExecutorService. AbstractExecutorService builds each
 * submitted task through newTaskFor, which here always yields a ListenableFutureTask, and submit
 * narrows the return type to match. Shutdown and termination are not supported.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * A ListeningExecutorService over execute(): submit wraps the task in a ListenableFutureTask made
 * by newFutureFor. These executors post to threads they don't own, so they cannot be shut down.
 */
public abstract class AbstractListeningExecutorService extends AbstractExecutorService
    implements ListeningExecutorService {

  /**
   * Subclasses may override both factories, and whatever they return is what submit hands back.
   */
  protected <T> ListenableFutureTask<T> newFutureFor(Runnable runnable, @Nullable T value) {
    return ListenableFutureTask.create(runnable, value);
  }

  protected <T> ListenableFutureTask<T> newFutureFor(Callable<T> callable) {
    return ListenableFutureTask.create(callable);
  }

  @Override
  protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
    return newFutureFor(runnable, value);
  }

  @Override
  protected final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
    return newFutureFor(callable);
  }

  @Override
  public ListenableFuture<?> submit(Runnable task) {
    // The cast holds because super.submit returns the task that newTaskFor made, a
    // ListenableFutureTask.
    return (ListenableFuture<?>) super.submit(task);
  }

  @Override
  public <T> ListenableFuture<T> submit(Runnable task, @Nullable T result) {
    return (ListenableFuture<T>) super.submit(task, result);
  }

  @Override
  public <T> ListenableFuture<T> submit(Callable<T> task) {
    return (ListenableFuture<T>) super.submit(task);
  }

  @Override
  public void shutdown() {
    // Throws instead of stopping, so code that shuts executors down must not be given one of
    // these.
    throw new UnsupportedOperationException();
  }

  @Override
  public List<Runnable> shutdownNow() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isShutdown() {
    // Always false, so a caller waiting for termination never sees it.
    return false;
  }

  @Override
  public boolean isTerminated() {
    return false;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }
}
