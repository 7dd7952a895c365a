/*
 * Supplies the foreground ListeningExecutorService by handing the injected ThreadPoolFactory and
 * BackgroundWorkLogger to the matching ExecutorsModule factory method on each get().
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class ListeningExecutorService_ForegroundExecutorServiceMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    return ExecutorsModule.provideForegroundExecutorService(getInstance(ThreadPoolFactory.class), getInstance(BackgroundWorkLogger.class));
  }
}
