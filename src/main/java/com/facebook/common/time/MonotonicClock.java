package com.facebook.common.time;

/** A clock that never goes back, for measuring intervals. */
public interface MonotonicClock {
  /** Milliseconds from a fixed point in the past. */
  long now();
}
