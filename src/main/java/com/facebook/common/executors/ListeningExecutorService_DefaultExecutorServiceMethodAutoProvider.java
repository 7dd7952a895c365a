/*
 * Supplies the default ListeningExecutorService by delegating construction to ExecutorsModule on
 * every get(). What the result wraps, and whether it is shared, is decided there; the two injector
 * lookups below are its only inputs.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.ThreadPoolExecutor;

public final class ListeningExecutorService_DefaultExecutorServiceMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    // Passes the @DefaultThreadPool ThreadPoolExecutor and the BackgroundWorkLogger to
    // ExecutorsModule.
    return ExecutorsModule.provideDefaultExecutorService(getInstance(ThreadPoolExecutor.class, DefaultThreadPool.class), getInstance(BackgroundWorkLogger.class));
  }
}
