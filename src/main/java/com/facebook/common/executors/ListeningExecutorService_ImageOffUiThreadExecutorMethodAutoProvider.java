/*
 * Supplies the off-UI-thread image ListeningExecutorService by calling the ExecutorsModule factory
 * method with the injector's BackgroundWorkLogger, once per get() call.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class ListeningExecutorService_ImageOffUiThreadExecutorMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    getInstance(ThreadPoolFactory.class);
    return ExecutorsModule.provideImageOffUiThreadExecutor(getInstance(BackgroundWorkLogger.class));
  }
}
