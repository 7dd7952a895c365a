/*
 * Injection provider that delegates to ExecutorsModule.provideDefaultSerialExecutorService,
 * passing the ExecutorService bound under the DefaultExecutorService qualifier together with the
 * BackgroundWorkLogger binding.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ExecutorService;

public final class DefaultSerialListeningExecutorService_DefaultExecutorServiceMethodAutoProvider
    extends AbstractProvider<DefaultSerialListeningExecutorService> {
  @Override
  public final DefaultSerialListeningExecutorService get() {
    return ExecutorsModule.provideDefaultSerialExecutorService(
        getInstance(ExecutorService.class, DefaultExecutorService.class),
        getInstance(BackgroundWorkLogger.class));
  }
}
