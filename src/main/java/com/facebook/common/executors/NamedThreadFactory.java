/*
 * Creates threads named by a fixed prefix plus a running number. Every Runnable is wrapped in a
 * PriorityRunnable that is handed this factory, which carries the configured ThreadPriority.
 */
package com.facebook.common.executors;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
  /**
   * Starts at 1 and is read-then-incremented atomically, so prefix "io-" yields io-1, io-2 and so
   * on, without repeats even under concurrent newThread calls.
   */
  private final AtomicInteger threadCount = new AtomicInteger(1);
  private final String namePrefix;
  final ThreadPriority priority;

  public NamedThreadFactory(String namePrefix, ThreadPriority priority) {
    this.namePrefix = namePrefix;
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // Each thread runs runnable wrapped in a PriorityRunnable that is given this factory.
    PriorityRunnable task = new PriorityRunnable(this, runnable);
    return new Thread(task, namePrefix + threadCount.getAndIncrement());
  }

}
