/*
 * Plain holder with no locking of its own; the ArrayDeque keeps waiting tasks in arrival order,
 * and future starts as null.
 */
package com.facebook.common.executors;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.Queue;

/** The waiting tasks of one queue key, and the future of the one that runs. */
final class KeyedTaskQueue {

  final Object key;
  final Queue<KeyedTask<?>> tasks = new ArrayDeque<KeyedTask<?>>();
  ListenableFuture<?> future;

  KeyedTaskQueue(Object key) {
    this.key = key;
  }
}
