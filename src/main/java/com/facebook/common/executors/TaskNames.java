/*
 * The reported name is that of the task the runnable carries, not of the tracing wrapper around
 * it.
 */
package com.facebook.common.executors;

/** Names queued tasks in logs. */
final class TaskNames {

  /** The task's own name when it provides one, else its class name. */
  static String getName(Object task) {
    // Only one layer is peeled, so a TracingRunnable nested inside another would be named by its
    // class.
    if (task instanceof TracingRunnable) {
      task = ((TracingRunnable) task).runnable;
    }
    return task instanceof ProvidesName ?
        ((ProvidesName) task).getName() : task.getClass().getName();
  }
}
