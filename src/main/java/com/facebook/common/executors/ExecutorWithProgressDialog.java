package com.facebook.common.executors;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * This class displays the progress dialog between running a task on the
 * executor and calling back to the UI thread/handler.
 */
public class ExecutorWithProgressDialog {

  private final Context context;
  private final ListeningExecutorService executorService;
  private final Executor uiExecutor;

  @Inject
  public ExecutorWithProgressDialog(
      Context context,
      @DefaultExecutorService ListeningExecutorService executorService,
      @ForUiThread Executor uiExecutor) {
    this.context = context;
    this.executorService = executorService;
    this.uiExecutor = uiExecutor;
  }

  /**
   * Runs a task on the executor with a progress dialog with titleResId and messageResId.
   * When the task is finished, the dialog callback runs on the UI thread.
   */
  public void runWithProgressOnWorkerThread(
      int titleResId,
      int messageResId,
      Runnable r) {
    // Both resource ids are resolved through the injected context before delegating.
    runWithProgressOnWorkerThread(
        context.getString(titleResId),
        context.getString(messageResId),
        r);
  }

  /**
   * Runs a task on the executor with a progress dialog with title and message.
   * When the task is finished, the dialog callback runs on the UI thread.
   */
  public void runWithProgressOnWorkerThread(
      String title,
      String message,
      Runnable r) {
    // The dialog is shown before the task is submitted, so this must be called on the UI thread.
    // The true argument makes the dialog indeterminate.
    ProgressDialog progressDialog = ProgressDialog.show(context, title, message, true);
    ListenableFuture<?> future = executorService.submit(r);
    // The callback runs on uiExecutor, so the dialog is handled on the UI thread whether the task
    // succeeds or fails.
    Futures.addCallback(
        future,
        new ProgressDialogCallback(progressDialog),
        uiExecutor
    );
  }
}
