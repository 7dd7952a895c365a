/*
 * Holds one executor reference and, when the delegate runs it, calls the static
 * SerialDelegatingExecutor.runNextTask with that executor.
 */
package com.facebook.common.executors;

/** The runnable a SerialDelegatingExecutor posts to its delegate: it runs the next task. */
final class SerialDrainRunnable implements Runnable {

  private final SerialDelegatingExecutor executor;

  SerialDrainRunnable(SerialDelegatingExecutor executor) {
    this.executor = executor;
  }

  @Override
  public void run() {
    SerialDelegatingExecutor.runNextTask(executor);
  }
}
