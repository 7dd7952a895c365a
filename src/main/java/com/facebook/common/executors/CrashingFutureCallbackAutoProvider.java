/*
 * Injection provider returning a new CrashingFutureCallback on every get call, with no
 * dependencies.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class CrashingFutureCallbackAutoProvider extends AbstractProvider<CrashingFutureCallback> {
  @Override
  public final CrashingFutureCallback get() {
    return new CrashingFutureCallback();
  }
}
