package com.facebook.optic.util;

import com.facebook.optic.Callback;

import java.util.concurrent.FutureTask;

/**
 * Bridges a FutureTask to a Callback: waits off the UI thread, then reports on it.
 */
final class FutureResultRunnable implements Runnable {
  final FutureTask task;
  final Callback callback;

  FutureResultRunnable(FutureTask task, Callback callback) {
    this.task = task;
    this.callback = callback;
  }

  /**
   * A null callback still waits for the task but reports nothing.
   */
  public final void run() {
    try {
      // Blocks on the executor thread until the task finishes, then reports on the UI thread
      Object result = this.task.get();
      if (this.callback != null) {
        ThreadUtil.runOnUiThread(new SuccessCallbackRunnable(this.callback, result));
      }
    } catch (Exception e) {
      if (this.callback != null) {
        ThreadUtil.runOnUiThread(new ExceptionCallbackRunnable(this.callback, e));
      }
    }

  }
}
