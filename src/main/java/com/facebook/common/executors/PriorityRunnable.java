/*
 * Wraps a thread's work so the priority is set from inside the new thread, since
 * Process.setThreadPriority with no thread id changes the calling thread.
 */
package com.facebook.common.executors;

import android.os.Process;

/** Sets its thread to the factory's priority, then runs the thread's work. */
final class PriorityRunnable implements Runnable {

  private final NamedThreadFactory factory;
  private final Runnable runnable;

  PriorityRunnable(NamedThreadFactory factory, Runnable runnable) {
    this.factory = factory;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    Process.setThreadPriority(factory.priority.getAndroidThreadPriority());
    runnable.run();
  }
}
