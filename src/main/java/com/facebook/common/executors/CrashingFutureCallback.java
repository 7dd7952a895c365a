/*
 * Ignores every result; onFailure wraps the failure in a RuntimeException and throws it on
 * whichever thread delivers the callback.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.FutureCallback;

/** A callback for futures that must not fail: a failure is rethrown. */
public class CrashingFutureCallback implements FutureCallback<Object> {

  @Override
  public void onSuccess(Object result) {
  }

  @Override
  public void onFailure(Throwable t) {
    throw new RuntimeException(t);
  }
}
