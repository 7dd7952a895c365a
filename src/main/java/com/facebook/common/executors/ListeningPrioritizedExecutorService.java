/*
 * Combines priority submission with Guava's listening executor contract. Both submitWithPriority
 * overloads are narrowed to return ListenableFuture instead of a plain Future, so callers can
 * attach completion listeners to prioritized work.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

public interface ListeningPrioritizedExecutorService extends PrioritizedExecutorService, ListeningExecutorService {
  <T> ListenableFuture<T> submitWithPriority(PrioritizedExecutorService.TaskPriority taskPriority, Callable<T> callable);
  ListenableFuture<?> submitWithPriority(PrioritizedExecutorService.TaskPriority taskPriority, Runnable runnable);
}
