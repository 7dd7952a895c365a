/*
 * Supplies the UI-thread wakeup scheduled executor by handing the injected
 * WakingExecutorServiceProvider to ExecutorsModule, which derives the executor from it.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class ListeningScheduledExecutorService_ForUiThreadWakeupMethodAutoProvider extends AbstractProvider<ListeningScheduledExecutorService> {
  @Override
  public final ListeningScheduledExecutorService get() {
    return ExecutorsModule.provideUiThreadWakeupExecutorService(getInstance(WakingExecutorServiceProvider.class));
  }
}
