/*
 * Injection provider building a new DefaultHandlerExecutorServiceFactory on each get from the
 * bound FbHandlerThreadFactory.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class DefaultHandlerExecutorServiceFactoryAutoProvider extends AbstractProvider<DefaultHandlerExecutorServiceFactory> {
  @Override
  public final DefaultHandlerExecutorServiceFactory get() {
    return new DefaultHandlerExecutorServiceFactory(getInstance(FbHandlerThreadFactory.class));
  }
}
