/*
 * Injection provider creating a new ExecutorWithProgressDialog on each get. It wires in the
 * Context binding, the ListeningExecutorService under DefaultExecutorService, and the Executor
 * under ForUiThread that runs the dialog callback.
 */
package com.facebook.common.executors;

import android.content.Context;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Executor;

public final class ExecutorWithProgressDialogAutoProvider extends AbstractProvider<ExecutorWithProgressDialog> {
  @Override
  public final ExecutorWithProgressDialog get() {
    return new ExecutorWithProgressDialog(getInstance(Context.class), getInstance(ListeningExecutorService.class, DefaultExecutorService.class), getInstance(Executor.class, ForUiThread.class));
  }
}
