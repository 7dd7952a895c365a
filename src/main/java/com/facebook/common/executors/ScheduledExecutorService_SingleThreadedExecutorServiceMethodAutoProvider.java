/*
 * Supplies the single-threaded ScheduledExecutorService by passing the injected
 * BackgroundWorkLogger, not a ThreadPoolFactory, to the matching ExecutorsModule factory method.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorService_SingleThreadedExecutorServiceMethodAutoProvider extends AbstractProvider<ScheduledExecutorService> {
  @Override
  public final ScheduledExecutorService get() {
    return ExecutorsModule.provideSingleThreadedExecutorService(getInstance(BackgroundWorkLogger.class));
  }
}
