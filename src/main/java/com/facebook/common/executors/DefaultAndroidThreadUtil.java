/*
 * Decides whether code is on the Android main thread by comparing the current thread with the main
 * Looper's thread, and builds on that for thread assertions and for running or posting work to the
 * main thread or to the caller's own Looper. Assertions throw IllegalStateException through
 * Preconditions unless tests have switched them off with the flag. The injected work logger is
 * only passed on to FbAsyncTask execution.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Contains a method to assert whether an action is being executed on UI thread */
@Singleton
public class DefaultAndroidThreadUtil implements AndroidThreadUtil {

  private final BackgroundWorkLogger workLogger;

  @Inject
  public DefaultAndroidThreadUtil(
      BackgroundWorkLogger workLogger
  ) {
    this.workLogger = workLogger;
  }

  /**
   * Volatile so that a value set from a test thread is seen by assertions running on other
   * threads.
   */
  private volatile boolean threadAssertsDisabled;

  @VisibleForTesting
  public void setThreadAssertsDisabled(boolean disabled) {
    threadAssertsDisabled = disabled;
  }

  @Override
  public void assertOnUiThread(String errorMessage) {
    if (!threadAssertsDisabled) {
      Preconditions.checkState(isUiThread(), errorMessage);
    }
  }

  @Override
  public void assertOnUiThread() {
    assertOnUiThread("This operation must be run on UI thread.");
  }

  @Override
  public void assertOnNonUiThread(String errorMessage) {
    if (!threadAssertsDisabled) {
      Preconditions.checkState(!isUiThread(), errorMessage);
    }
  }

  @Override
  public void assertOnNonUiThread() {
    assertOnNonUiThread("This operation can't be run on UI thread.");
  }

  @Override
  public boolean isUiThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  @Override
  public void runOnUiThread(Runnable r) {
    // On the main thread the task runs synchronously and has finished before this returns; from
    // any other thread it is queued and runs later.
    if (isUiThread()) {
      r.run();
    } else {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(r);
    }
  }

  @Override
  public void postToUiThread(Runnable r) {
    // Posts even when already on the main thread, so the task never runs inside the caller's
    // stack.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(r);
  }

  @Override
  public void postToUiThread(Runnable r, long delayMillis) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(r, delayMillis);
  }

  @Override
  public void postToCurrentHandlerThread(Runnable r) {
    // The no-argument Handler binds to the calling thread's Looper, so calling this from a thread
    // without one fails when the Handler is built.
    Handler handler = new Handler();
    handler.post(r);
  }

  @Override
  public void postToCurrentHandlerThread(Runnable r, long delayMillis) {
    Handler handler = new Handler();
    handler.postDelayed(r, delayMillis);
  }

  @Override
  public <T> void addCallbackOnHandlerThread(ListenableFuture<T> future,
      FutureCallback<? super T> callback) {
    Preconditions.checkNotNull(future);
    Preconditions.checkNotNull(callback);
    Looper myLooper = Looper.myLooper();
    // Checked up front because the Handler built below needs this thread's Looper; the callback
    // then runs on this same thread.
    Preconditions.checkNotNull(myLooper, "Must be called on a handler thread");

    Futures.addCallback(
        future,
        callback,
        new HandlerListeningExecutorServiceImpl(new Handler()));
  }

  @Override
  public void sleep(long timeMs) throws InterruptedException {
    Thread.sleep(timeMs);
  }

  @Override
  public void sleep(long timeMs, int nanoSeconds) throws InterruptedException {
    Thread.sleep(timeMs, nanoSeconds);
  }

  @Override
  public <Params, Progress, Result>
      FbAsyncTask<Params, Progress, Result> executeAsyncTask(
          FbAsyncTask<Params, Progress, Result> asyncTask,
          Params... params) {
    return asyncTask.execute(workLogger, params);
  }
}
