/*
 * Builds threads through CustomThread, naming each "IgExecutor #" plus a counter that starts at 1,
 * and passing the fixed value 9.
 */
package com.facebook.videotranscoderlib.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
  private final AtomicInteger threadNumber = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable runnable) {
    return new CustomThread(runnable, "IgExecutor #" + threadNumber.getAndIncrement(),
        9);
  }
}
