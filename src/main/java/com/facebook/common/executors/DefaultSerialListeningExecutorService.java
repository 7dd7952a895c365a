/*
 * Each submitted command is wrapped for tracing under this service's name. It is then handed to a
 * SerialDelegatingExecutor built over the delegate, which keeps the one-at-a-time order.
 */
package com.facebook.common.executors;

import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on the threads of another executor. */
public class DefaultSerialListeningExecutorService extends AbstractListeningExecutorService
    implements SerialListeningExecutorService {

  private final SerialDelegatingExecutor executor;
  private final BackgroundWorkLogger workLogger;
  private final String name;

  public DefaultSerialListeningExecutorService(
      Executor delegate, BackgroundWorkLogger workLogger, String name) {
    this.executor = new SerialDelegatingExecutor(delegate);
    this.workLogger = workLogger;
    this.name = name;
  }

  @Override
  public void execute(Runnable command) {
    // Wrapping happens at submission, so the logger records the task as queued before it starts
    // waiting behind earlier ones.
    executor.execute(TracingRunnable.wrap(command, workLogger, name));
  }
}
