/*
 * Extends ExecutorService with priority-aware submission. Runnables and Callables can be submitted
 * with a TaskPriority, and forPriority hands out a plain Executor for one given priority.
 */
package com.facebook.common.executors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public interface PrioritizedExecutorService extends ExecutorService {

  /** Queued tasks of a higher priority run first. */
  enum TaskPriority {
    /**
     * Listed from highest to lowest priority.
     */
    HIGH,
    NORMAL,
    LOW,
  }

  Future<?> submitWithPriority(PrioritizedExecutorService.TaskPriority taskPriority, Runnable runnable);

  <T> Future<T> submitWithPriority(PrioritizedExecutorService.TaskPriority taskPriority, Callable<T> callable);

  Executor forPriority(PrioritizedExecutorService.TaskPriority taskPriority);
}
