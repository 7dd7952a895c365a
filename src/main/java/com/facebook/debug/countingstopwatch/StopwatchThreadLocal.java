/*
 * Gives each thread its own Guava Stopwatch, created on that thread's first get.
 */
package com.facebook.debug.countingstopwatch;

import com.google.common.base.Stopwatch;

final class StopwatchThreadLocal extends ThreadLocal<Stopwatch> {
  final CountingStopwatch stopwatch;

  StopwatchThreadLocal(CountingStopwatch stopwatch) {
    this.stopwatch = stopwatch;
  }

  @Override
  protected final Stopwatch initialValue() {
    // Unstarted, so the first CountingStopwatch.start on a thread can start it.
    return Stopwatch.createUnstarted();
  }
}
