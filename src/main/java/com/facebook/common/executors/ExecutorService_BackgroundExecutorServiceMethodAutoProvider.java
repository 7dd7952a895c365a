/*
 * Injection provider that obtains the background ExecutorService from
 * ExecutorsModule.provideBackgroundExecutorService, supplying the bound ThreadPoolFactory and
 * BackgroundWorkLogger.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ExecutorService;

public final class ExecutorService_BackgroundExecutorServiceMethodAutoProvider
    extends AbstractProvider<ExecutorService> {
  @Override
  public final ExecutorService get() {
    return ExecutorsModule.provideBackgroundExecutorService(
        getInstance(ThreadPoolFactory.class),
        getInstance(BackgroundWorkLogger.class));
  }
}
