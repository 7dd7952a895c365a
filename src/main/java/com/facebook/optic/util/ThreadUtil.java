/*
 * Moves work between one background thread and the Android main thread, using a Handler on the
 * main looper and a single-thread executor built in the static initializer.
 */
package com.facebook.optic.util;

import android.os.Handler;
import android.os.Looper;

import com.facebook.optic.Callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ThreadUtil {
  private static final Handler mainHandler;
  private static final ExecutorService executor;

  public ThreadUtil() {
  }

  /**
   * Does not start task itself; it must run elsewhere, or the lone executor thread blocks in get()
   * and every later callback waits behind it.
   */
  public static <T> void addTaskCompletionCallback(FutureTask task, final Callback<T> callback) {
    final FutureResultRunnable futureRunnableWrapper = new FutureResultRunnable(task, callback);
    executor.execute(futureRunnableWrapper);
  }

  public static void runOnUiThread(Runnable r) {
    mainHandler.post(r);
  }

  public static void runOnUiThreadDelayed(Runnable r, long delayMillis) {
    mainHandler.postDelayed(r, delayMillis);
  }

  public static void removeTaskFromUiThread(Runnable r) {
    mainHandler.removeCallbacks(r);
  }

  static {
    mainHandler = new Handler(Looper.getMainLooper());
    executor = Executors.newSingleThreadExecutor();
  }
}
