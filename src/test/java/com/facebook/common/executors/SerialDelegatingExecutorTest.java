/*
 * Checks that SerialDelegatingExecutor hands its delegate one drain at a time. Each drain runs the
 * next task and posts the following one. A task that throws still passes control on.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.junit.Test;

public class SerialDelegatingExecutorTest {

  @Test
  public void runsTasksInOrderOnItsDelegateOneAtATime() {
    Queue<Runnable> delegated = new ArrayDeque<Runnable>();
    // The delegate only collects runnables, so the test decides when each one runs.
    SerialDelegatingExecutor executor = new SerialDelegatingExecutor(delegated::add);
    List<Integer> ran = new ArrayList<Integer>();
    executor.execute(() -> ran.add(1));
    executor.execute(() -> {
      throw new IllegalStateException("task fails");
    });
    executor.execute(() -> ran.add(3));

    // Only one drain is with the delegate at a time; each run posts the next.
    assertEquals(1, delegated.size());
    delegated.remove().run();
    assertEquals(List.of(1), ran);
    assertEquals(1, delegated.size());
    // A failing task still hands on to the next.
    assertThrows(IllegalStateException.class, () -> delegated.remove().run());
    delegated.remove().run();
    assertEquals(List.of(1, 3), ran);
    // After the last task, nothing further is posted.
    assertEquals(0, delegated.size());
  }
}
