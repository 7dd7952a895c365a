package com.facebook.common.executors;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A utility interface for asserting which thread code runs on and for posting work to threads.
 */
public interface AndroidThreadUtil {

  /**
   * Each assertion comes with and without a message for the failure.
   */
  void assertOnUiThread();
  void assertOnUiThread(String message);

  void assertOnNonUiThread();
  void assertOnNonUiThread(String message);

  boolean isUiThread();

  void runOnUiThread(Runnable runnable);

  void postToUiThread(Runnable runnable);

  void postToUiThread(Runnable runnable, long delay);

  /**
   * Both sleep forms declare InterruptedException, so callers must decide how to handle
   * interruption.
   */
  void sleep(long millis) throws InterruptedException;

  void sleep(long millis, int nanos) throws InterruptedException;

  /**
   * Post to the handler of the current thread.
   */
  void postToCurrentHandlerThread(Runnable runnable);

  /**
   * Unlike postToUiThread's delay, this delay is named as milliseconds.
   */
  void postToCurrentHandlerThread(Runnable runnable, long delayInMillis);

  /**
   * Bridges a ListenableFuture with a FutureCallback, posting the return value
   * of the future back to the current handler thread.
   */
  <T> void addCallbackOnHandlerThread(ListenableFuture<T> future, FutureCallback<? super T> callback);

  /**
   * Executes the given async task with the given params.
   */
  <Params, Progress, Result> FbAsyncTask<Params, Progress, Result>
      executeAsyncTask(FbAsyncTask<Params, Progress, Result> task, Params... params);

}
