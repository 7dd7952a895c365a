/*
 * Supplies the shared ThreadPoolExecutor by passing the injected ThreadPoolFactory to
 * ExecutorsModule on each get() call.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolExecutor_SharedThreadPoolMethodAutoProvider extends AbstractProvider<ThreadPoolExecutor> {
  @Override
  public final ThreadPoolExecutor get() {
    return ExecutorsModule.provideSharedThreadPool(getInstance(ThreadPoolFactory.class));
  }
}
