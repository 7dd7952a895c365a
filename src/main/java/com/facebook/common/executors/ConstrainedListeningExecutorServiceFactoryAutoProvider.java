/*
 * Injection provider that builds a new factory on each get, looking up the ThreadPoolFactory and
 * BackgroundWorkLogger bindings from the injector.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

public final class ConstrainedListeningExecutorServiceFactoryAutoProvider extends AbstractProvider<ConstrainedListeningExecutorServiceFactory> {
  @Override
  public final ConstrainedListeningExecutorServiceFactory get() {
    return new ConstrainedListeningExecutorServiceFactory(getInstance(ThreadPoolFactory.class), getInstance(BackgroundWorkLogger.class));
  }
}
