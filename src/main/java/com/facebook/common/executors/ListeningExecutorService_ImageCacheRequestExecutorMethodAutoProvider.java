/*
 * Supplies the listening image cache request executor by passing the PrioritizedExecutorService
 * bound under ImageCacheRequestExecutor to ExecutorsModule, which returns its listening form.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class ListeningExecutorService_ImageCacheRequestExecutorMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    return ExecutorsModule.provideListeningImageCacheRequestExecutor(getInstance(PrioritizedExecutorService.class, ImageCacheRequestExecutor.class));
  }
}
