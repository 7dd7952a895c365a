/*
 * Hands a stored exception to a callback's exception method when run. FutureResultRunnable posts
 * it onto the UI thread.
 */
package com.facebook.optic.util;

import com.facebook.optic.Callback;

final class ExceptionCallbackRunnable implements Runnable {
  final Callback callback;
  final Exception exception;

  ExceptionCallbackRunnable(Callback callback, Exception exception) {
    this.callback = callback;
    this.exception = exception;
  }

  public final void run() {
    this.callback.exception(this.exception);
  }
}
