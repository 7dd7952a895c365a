/*
 * Builds a new ThreadPoolFactory on every get() from the injected ProcessorInfoUtil and
 * BackgroundWorkLogger; the factory decides how those inputs are used.
 */
package com.facebook.common.executors;

import com.facebook.common.cpu.ProcessorInfoUtil;
import com.facebook.inject.AbstractProvider;

public final class ThreadPoolFactoryAutoProvider extends AbstractProvider<ThreadPoolFactory> {
  @Override
  public final ThreadPoolFactory get() {
    return new ThreadPoolFactory(getInstance(ProcessorInfoUtil.class), getInstance(BackgroundWorkLogger.class));
  }
}
