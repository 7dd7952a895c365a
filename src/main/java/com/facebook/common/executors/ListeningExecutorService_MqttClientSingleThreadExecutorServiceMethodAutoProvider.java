/*
 * Returns, on each get(), whatever ExecutorsModule.provideMqttClientSingleThreadExecutorService
 * builds. That factory is fed the injector's BackgroundWorkLogger, so the executor's logging goes
 * through that same binding.
 */
package com.facebook.common.executors;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Custom provider to wrap the MQTT executor creation method in ExecutorsModule.
 */
public final class ListeningExecutorService_MqttClientSingleThreadExecutorServiceMethodAutoProvider extends AbstractProvider<ListeningExecutorService> {
  @Override
  public final ListeningExecutorService get() {
    getInstance(ThreadPoolFactory.class);
    return ExecutorsModule.provideMqttClientSingleThreadExecutorService(getInstance(BackgroundWorkLogger.class));
  }
}
