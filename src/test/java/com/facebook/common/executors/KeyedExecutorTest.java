/*
 * Checks that KeyedExecutor runs tasks that share a key one after another, while a task under
 * another key runs on the pool alongside them. a1 blocks on a latch, which holds a2 behind it
 * while b1 completes freely.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyedExecutorTest {

  @Test
  public void runsTasksOfOneKeyInOrderAndTasksOfOtherKeysAlongside() throws Exception {
    // Four threads leave room for b1 while a1 blocks; a single thread could not show the tasks
    // running alongside.
    ExecutorService pool = Executors.newFixedThreadPool(4);
    KeyedExecutor executor = new KeyedExecutor(pool, () -> 0L);
    CountDownLatch release = new CountDownLatch(1);
    List<String> ran = new CopyOnWriteArrayList<String>();

    ListenableFuture<String> a1 = executor.execute("a", "a1", () -> {
      release.await();
      ran.add("a1");
      return "a1";
    }, "a1");
    ListenableFuture<String> a2 = executor.execute("a", "a2", () -> {
      ran.add("a2");
      return "a2";
    }, "a2");
    ListenableFuture<String> b1 = executor.execute("b", "b1", () -> {
      ran.add("b1");
      return "b1";
    }, "b1");

    // b1 finishes while a1 still blocks; a2 waits behind a1.
    assertEquals("b1", b1.get(5, TimeUnit.SECONDS));
    assertFalse(a2.isDone());
    // A lookup by "a2" returns the still-pending future of the second task submitted for key "a".
    assertEquals(a2, executor.getFutureForKey("a2"));
    release.countDown();
    assertEquals("a2", a2.get(5, TimeUnit.SECONDS));
    assertEquals("a1", a1.get());
    // The recorded order proves that b1 did not wait for key "a" and that a2 ran only after a1.
    assertEquals(List.of("b1", "a1", "a2"), ran);
    pool.shutdown();
  }
}
