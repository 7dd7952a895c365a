/*
 * Injection provider for the plain Executor binding that returns whatever
 * ExecutorsModule.provideSameThreadExecutor yields.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.Executor;

public final class Executor_SameThreadExecutorMethodAutoProvider
    extends AbstractProvider<Executor> {
  @Override
  public final Executor get() {
    return ExecutorsModule.provideSameThreadExecutor();
  }
}
