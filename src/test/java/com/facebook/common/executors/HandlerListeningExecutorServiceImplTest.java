/*
 * Checks HandlerListeningExecutorServiceImpl scheduling on the main looper. The test advances
 * Robolectric's clock by hand so it can observe a task just before and at its 100 ms delay. It
 * also checks that a task cancelled while pending never runs.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableScheduledFuture;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerListeningExecutorServiceImplTest {

  @Test
  public void scheduledTaskRunsAfterItsDelayAndCanBeCancelled() throws Exception {
    HandlerListeningExecutorServiceImpl executor =
        new HandlerListeningExecutorServiceImpl(new Handler(Looper.getMainLooper()));
    boolean[] cancelledRan = new boolean[1];
    ListenableScheduledFuture<String> scheduled =
        executor.schedule(() -> "done", 100, TimeUnit.MILLISECONDS);
    ListenableScheduledFuture<?> cancelled =
        executor.schedule(() -> cancelledRan[0] = true, 100, TimeUnit.MILLISECONDS);

    // At 99 ms, one short of the delay, neither scheduled task has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
    assertFalse(scheduled.isDone());
    // Cancelling succeeds because the task is still pending.
    assertTrue(cancelled.cancel(false));
    // The extra 1 ms reaches the 100 ms due time, so the remaining task runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    // A zero timeout is enough because the task already finished during the idle.
    assertEquals("done", scheduled.get(0, TimeUnit.MILLISECONDS));
    assertTrue(cancelled.isCancelled());
    assertFalse(cancelledRan[0]);
  }
}
