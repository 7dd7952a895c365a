/*
 * Launches the task through a one-off Executor. That executor wraps each runnable for tracing and
 * forwards it to AsyncTask's shared SERIAL_EXECUTOR, so these tasks still run one at a time.
 */
package com.facebook.common.executors;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** An AsyncTask whose background work the work logger can trace. */
public abstract class FbAsyncTask<Params, Progress, Result>
    extends AsyncTask<Params, Progress, Result> {

  /**
   * Runs the task on AsyncTask's serial executor, as AsyncTask.execute does; while the logger is
   * tracking, the work is reported under the task's class name.
   */
  @SafeVarargs
  public final FbAsyncTask<Params, Progress, Result> execute(
      final BackgroundWorkLogger workLogger, Params... params) {
    // Taken once, so every runnable of this launch is reported under the concrete subclass name.
    final String name = getClass().getName();
    executeOnExecutor(new Executor() {
      @Override
      public void execute(Runnable runnable) {
        SERIAL_EXECUTOR.execute(TracingRunnable.wrap(runnable, workLogger, name));
      }
    }, params);
    return this;
  }
}
