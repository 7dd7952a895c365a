/*
 * Supplies the background ScheduledExecutorService by passing the injected ThreadPoolFactory to
 * the matching ExecutorsModule factory method on each get() call.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorService_BackgroundExecutorServiceMethodAutoProvider extends AbstractProvider<ScheduledExecutorService> {
  @Override
  public final ScheduledExecutorService get() {
    return ExecutorsModule.provideBackgroundScheduledExecutorService(getInstance(ThreadPoolFactory.class));
  }
}
