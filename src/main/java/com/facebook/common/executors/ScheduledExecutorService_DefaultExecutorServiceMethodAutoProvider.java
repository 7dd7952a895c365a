/*
 * Supplies the default ScheduledExecutorService by passing the injected ThreadPoolFactory to the
 * matching ExecutorsModule factory method on each get().
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorService_DefaultExecutorServiceMethodAutoProvider extends AbstractProvider<ScheduledExecutorService> {
  @Override
  public final ScheduledExecutorService get() {
    return ExecutorsModule.provideDefaultScheduledExecutorService(getInstance(ThreadPoolFactory.class));
  }
}
