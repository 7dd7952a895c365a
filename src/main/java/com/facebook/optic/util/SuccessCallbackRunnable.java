/*
 * Hands a stored result to the callback's success method when run. FutureResultRunnable posts it
 * onto the UI thread.
 */
package com.facebook.optic.util;

import com.facebook.optic.Callback;

final class SuccessCallbackRunnable implements Runnable {
  final Callback callback;
  final Object result;

  SuccessCallbackRunnable(Callback callback, Object result) {
    this.callback = callback;
    this.result = result;
  }

  public final void run() {
    this.callback.success(this.result);
  }
}
