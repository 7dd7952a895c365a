/*
 * Supplies the UI-thread ListeningScheduledExecutorService by calling the no-argument
 * ExecutorsModule factory on each get(), with no injector lookups.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class ListeningScheduledExecutorService_ForUiThreadMethodAutoProvider extends AbstractProvider<ListeningScheduledExecutorService> {
  @Override
  public final ListeningScheduledExecutorService get() {
    return ExecutorsModule.provideUiThreadExecutorService();
  }
}
