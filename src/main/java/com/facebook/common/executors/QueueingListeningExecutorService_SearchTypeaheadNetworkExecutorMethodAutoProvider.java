/*
 * Supplies the queueing listening executor for search typeahead network work, built by
 * ExecutorsModule from the injected ThreadPoolFactory and BackgroundWorkLogger.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class QueueingListeningExecutorService_SearchTypeaheadNetworkExecutorMethodAutoProvider extends AbstractProvider<QueueingListeningExecutorService> {
  @Override
  public final QueueingListeningExecutorService get() {
    return ExecutorsModule.provideSearchTypeaheadNetworkExecutor(getInstance(ThreadPoolFactory.class), getInstance(BackgroundWorkLogger.class));
  }
}
