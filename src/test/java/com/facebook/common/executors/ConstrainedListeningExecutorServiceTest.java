/*
 * Checks a constrained executor built with limits 2 and 3 over a cached pool. Two blocking tasks
 * fill the running slots and three more fill the queue. A sixth submission is refused. The test
 * then checks the cancellation of one queued future and of the whole queue, and that no more than
 * two tasks ever ran at once.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstrainedListeningExecutorServiceTest {

  @Test
  public void runsAtMostItsLimitAtOnceAndCancelsQueuedTasks() throws Exception {
    ExecutorService pool = Executors.newCachedThreadPool();
    ConstrainedListeningExecutorService executor = ConstrainedListeningExecutorService
        .newConstrainedExecutor("test", 2, 3, pool, new NoOpBackgroundWorkLogger());
    // started counts the two tasks that must be running before more are submitted. release holds
    // every running task until the end.
    CountDownLatch started = new CountDownLatch(2);
    CountDownLatch release = new CountDownLatch(1);
    AtomicInteger running = new AtomicInteger();
    AtomicInteger maxRunning = new AtomicInteger();
    Runnable task = () -> {
      // Records the peak of concurrently running tasks. The assertion below expects 2, the first
      // limit passed to the factory.
      maxRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
      started.countDown();
      try {
        release.await();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      running.decrementAndGet();
    };

    List<ListenableFuture<?>> futures = new ArrayList<ListenableFuture<?>>();
    futures.add(executor.submit(task));
    futures.add(executor.submit(task));
    // Waiting here ensures both slots are taken, so the next three submissions can only queue.
    assertTrue(started.await(5, TimeUnit.SECONDS));
    for (int i = 0; i < 3; i++) {
      futures.add(executor.submit(task));
    }
    assertEquals(3, executor.getQueueSize());
    // The queue holds three: a sixth task is refused, and a cancelled one frees its place.
    assertThrows(RejectedExecutionException.class, () -> executor.submit(task));
    // Index 4 is the last queued task. Cancelling it drops the queue size from 3 to 2.
    futures.get(4).cancel(false);
    assertEquals(2, executor.getQueueSize());

    // Cancelling before the release keeps queued tasks from ever starting. Futures 2 and 3 end
    // cancelled, and the queue ends empty.
    executor.cancelQueuedTasks();
    release.countDown();
    futures.get(0).get(5, TimeUnit.SECONDS);
    futures.get(1).get(5, TimeUnit.SECONDS);
    assertTrue(futures.get(2).isCancelled());
    assertTrue(futures.get(3).isCancelled());
    assertEquals(2, maxRunning.get());
    assertEquals(0, executor.getQueueSize());
    pool.shutdown();
  }
}
