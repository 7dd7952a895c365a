package com.facebook.debug.countingstopwatch;

import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Records timing information, per thread.
 *
 * <p>This class keeps global statistics across threads, keeping a count
 * of how many times a stopwatch was stopped and the total elapsed time.
 */
@ThreadSafe
public class CountingStopwatch {
  /**
   * Each thread lazily gets its own unstarted stopwatch; the count and total below are shared.
   */
  private final ThreadLocal<Stopwatch> threadStopwatch = new StopwatchThreadLocal(this);
  private final AtomicLong count = new AtomicLong();
  private final AtomicLong nanosTotal = new AtomicLong();

  /**
   * Starts the stopwatch.
   *
   * @return this {@code CountingStopwatch} instance
   * @throws IllegalStateException if the stopwatch is already running.
   */
  public CountingStopwatch start() {
    // A stopped stopwatch is cleared so that each run is timed on its own; a running one throws.
    Stopwatch stopwatch = threadStopwatch.get();
    if (!stopwatch.isRunning()) {
      stopwatch.reset();
    }
    stopwatch.start();
    return this;
  }

  /**
   * Stops the stopwatch. Future reads will return the fixed duration that had elapsed up to this
   * point.
   *
   * @return this {@code CountingStopwatch} instance
   * @throws IllegalStateException if the stopwatch is already stopped.
   */
  public CountingStopwatch stop() {
    // Only a stop that succeeds is counted; this run's time is added to the shared total.
    long nanos = threadStopwatch.get().stop().elapsed(TimeUnit.NANOSECONDS);
    count.incrementAndGet();
    nanosTotal.addAndGet(nanos);
    return this;
  }

  /**
   * Clears all results.
   *
   * @return this {@code CountingStopwatch} instance
   */
  public CountingStopwatch reset() {
    // Only the shared totals are cleared; each thread's stopwatch keeps running or stays stopped.
    count.set(0);
    nanosTotal.set(0);
    return this;
  }

  /**
   * Returns the current elapsed time for this thread shown on this stopwatch,
   * expressed at the desired time unit, with any fraction rounded down.
   */
  public long threadElapsedTime(TimeUnit desiredUnit) {
    // Reads only the calling thread's stopwatch, not the shared total.
    return threadStopwatch.get().elapsed(desiredUnit);
  }

  /**
   * Returns the current elapsed time for this thread shown on this stopwatch,
   * in nanoseconds.
   */
  public long threadElapsedNanos() {
    return threadStopwatch.get().elapsed(TimeUnit.NANOSECONDS);
  }

  /**
   * Returns the current elapsed time for this thread shown on this stopwatch,
   * in milliseconds.
   */
  public long threadElapsedMillis() {
    return threadStopwatch.get().elapsed(TimeUnit.MILLISECONDS);
  }

  public long getCount() {
    return count.get();
  }
  
  public double avgMillis() {
    // Uses whole milliseconds: a 2.9 ms total with count 2 gives 1.0, not 1.45. With count 0 the
    // result is NaN.
    return (double) totalMillis() / getCount();
  }

  public double avgNanos() {
    // NaN when the count is 0.
    return (double) totalNanos() / getCount();
  }

  public long totalMillis() {
    return totalTime(TimeUnit.MILLISECONDS);
  }

  public long totalNanos() {
    return nanosTotal.get();
  }

  public long totalTime(TimeUnit unit) {
    return unit.convert(nanosTotal.get(), TimeUnit.NANOSECONDS);
  }

  @Override
  public String toString() {
    return toString(4);
  }

  /**
   * significantFigures becomes the %g precision for both the total and the average.
   */
  public String toString(int significantFigures) {
    long nanos = totalNanos();
    TimeUnit unit = chooseUnit(nanos);
    // E.g. 1,500,000 ns picks milliseconds and gives a value of 1.5.
    double value = (double) nanos / NANOSECONDS.convert(1, unit);
    double avgNanos = avgNanos();
    // The average is truncated to whole nanoseconds only to choose its unit.
    TimeUnit avgUnit = chooseUnit((long) avgNanos);
    double avgValue = avgNanos / NANOSECONDS.convert(1, avgUnit);
    return String.format("total: %." + significantFigures + "g %s, avg: %." + significantFigures
        + "g %s, count: %d", value, abbreviate(unit), avgValue, abbreviate(avgUnit), count.get());
  }

  /**
   * Picks the largest unit with at least one whole unit, e.g. 999 ns gives NANOSECONDS.
   */
  public static TimeUnit chooseUnit(long nanos) {
    if (SECONDS.convert(nanos, NANOSECONDS) > 0) {
      return SECONDS;
    }
    if (MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
      return MILLISECONDS;
    }
    if (MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
      return MICROSECONDS;
    }
    return NANOSECONDS;
  }

  public static String abbreviate(TimeUnit unit) {
    switch (unit) {
      case NANOSECONDS:
        return "ns";
      case MICROSECONDS:
        return "us";
      case MILLISECONDS:
        return "ms";
      case SECONDS:
        return "s";
      default:
        // chooseUnit never returns another unit, so only a direct caller can reach this.
        throw new AssertionError();
    }
  }
}
