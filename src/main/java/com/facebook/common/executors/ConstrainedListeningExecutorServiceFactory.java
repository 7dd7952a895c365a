/*
 * Builds bounded executors: each create call asks the injected ThreadPoolFactory for an executor
 * under the given name, then wraps it with the shared work logger in a
 * ConstrainedListeningExecutorService.
 */
package com.facebook.common.executors;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates bounded executors.
 */
@Singleton
public class ConstrainedListeningExecutorServiceFactory {

  private final ThreadPoolFactory threadPoolFactory;
  private final BackgroundWorkLogger workLogger;

  @Inject
  public ConstrainedListeningExecutorServiceFactory(
      ThreadPoolFactory threadPoolFactory,
      BackgroundWorkLogger workLogger
  ) {
    this.threadPoolFactory = threadPoolFactory;
    this.workLogger = workLogger;
  }

  /**
   * Concurrency must be above zero, or the executor constructor throws IllegalArgumentException;
   * queueSize sets the capacity of the LinkedBlockingQueue that holds pending tasks.
   */
  public ConstrainedListeningExecutorService create(String name, int concurrency, int queueSize) {
    Executor executor = threadPoolFactory.create(name);
    return ConstrainedListeningExecutorService.newConstrainedExecutor(name, concurrency, queueSize,
        executor, workLogger);
  }
}
