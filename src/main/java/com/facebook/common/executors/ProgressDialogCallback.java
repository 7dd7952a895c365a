/*
 * Attached to a future so the dialog closes on either outcome; dismiss runs on whichever thread
 * delivers the callback, so the executor the caller picks decides whether that is the UI thread.
 */
package com.facebook.common.executors;

import android.app.ProgressDialog;

import com.google.common.util.concurrent.FutureCallback;

/** Dismisses the dialog once the task has finished, whether it succeeded or failed. */
final class ProgressDialogCallback implements FutureCallback<Object> {

  private final ProgressDialog progressDialog;

  ProgressDialogCallback(ProgressDialog progressDialog) {
    this.progressDialog = progressDialog;
  }

  @Override
  public void onSuccess(Object result) {
    progressDialog.dismiss();
  }

  @Override
  public void onFailure(Throwable t) {
    progressDialog.dismiss();
  }
}
