/*
 * Each thread lazily gets its own AtomicInteger at 0 on its first get, so counts are not shared
 * between threads.
 */
package com.facebook.common.executors;

import java.util.concurrent.atomic.AtomicInteger;

/** Each thread's own counter, starting at zero. */
final class ThreadDepthCounter extends ThreadLocal<AtomicInteger> {

  @Override
  protected AtomicInteger initialValue() {
    return new AtomicInteger(0);
  }
}
