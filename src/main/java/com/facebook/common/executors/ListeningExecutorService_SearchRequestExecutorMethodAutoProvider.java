/*
 * Supplies the search request executor by passing the injected ThreadPoolFactory and
 * BackgroundWorkLogger to the matching ExecutorsModule factory method.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class ListeningExecutorService_SearchRequestExecutorMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    return ExecutorsModule.provideSearchRequestExecutor(getInstance(ThreadPoolFactory.class), getInstance(BackgroundWorkLogger.class));
  }
}
