/*
 * Times three sleeps on one thread. It checks that the stopwatch counts three runs and that their
 * total lies between the sleeps' sum and the wall time measured around each run, and that a stop
 * without a start throws and leaves both figures unchanged.
 */
package com.facebook.debug.countingstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CountingStopwatchTest {
  @Test
  public void repeatedRunsOnOneThreadAddOnlyTheirOwnTimeAndAStrayStopIsNotCounted()
      throws Exception {
    CountingStopwatch stopwatch = new CountingStopwatch();
    long outside = 0;
    for (int run = 0; run < 3; run++) {
      long before = System.nanoTime();
      stopwatch.start();
      Thread.sleep(20);
      stopwatch.stop();
      // outside adds up the wider span measured around each start and stop, which gives an upper
      // bound for the stopwatch's total.
      outside += System.nanoTime() - before;
    }
    assertEquals(3, stopwatch.getCount());
    // Each run is timed inside the span measured around it, and lasts at least its sleep.
    assertTrue(stopwatch.totalNanos() <= outside);
    // Three runs of 20 ms each give a lower bound of 60 ms.
    assertTrue(stopwatch.totalNanos() >= TimeUnit.MILLISECONDS.toNanos(60));

    long total = stopwatch.totalNanos();
    try {
      stopwatch.stop();
      fail("a stop without a start throws");
    } catch (IllegalStateException expected) {
      // The stray stop threw before changing anything, so the count is still 3 and the total is
      // unchanged.
      assertEquals(3, stopwatch.getCount());
      assertEquals(total, stopwatch.totalNanos());
    }
  }
}
