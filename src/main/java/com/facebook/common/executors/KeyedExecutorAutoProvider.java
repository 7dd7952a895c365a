/*
 * Builds a fresh KeyedExecutor on each get() call from the ExecutorService bound under
 * DefaultExecutorService and the injector's MonotonicClock.
 */
package com.facebook.common.executors;

import com.facebook.common.time.MonotonicClock;
import com.facebook.inject.AbstractProvider;

import java.util.concurrent.ExecutorService;

public final class KeyedExecutorAutoProvider extends AbstractProvider<KeyedExecutor> {
  @Override
  public final KeyedExecutor get() {
    return new KeyedExecutor(getInstance(ExecutorService.class, DefaultExecutorService.class), getInstance(MonotonicClock.class));
  }
}
