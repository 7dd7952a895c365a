/*
 * Supplies the prioritized image cache request executor by calling ExecutorsModule with the
 * injected BackgroundWorkLogger on each get() call.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class PrioritizedExecutorService_ImageCacheRequestExecutorMethodAutoProvider extends AbstractProvider<PrioritizedExecutorService> {
  @Override
  public final PrioritizedExecutorService get() {
    getInstance(ThreadPoolFactory.class);
    return ExecutorsModule.provideImageCacheRequestExecutor(getInstance(BackgroundWorkLogger.class));
  }
}
