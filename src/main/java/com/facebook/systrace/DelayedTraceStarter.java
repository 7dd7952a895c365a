package com.facebook.systrace;

/**
 * Records the current thread's metadata, waits one second and then runs the
 * follow-up metadata steps.
 */
final class DelayedTraceStarter implements Runnable {
  @Override
  public final void run() {
    SystraceMetadata.traceCurrentThreadMetadata();
    // An interrupt only cuts the one-second wait short; the follow-up steps below still run.
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      // nothing
    }
    SystraceMetadata.traceProcessMetadata();
    SystraceMetadata.traceMainThreadMetadata();
    if (SystraceMetadata.isTracing()) {
      SystraceMetadata.traceAllThreadsMetadata();
    }
  }
}
