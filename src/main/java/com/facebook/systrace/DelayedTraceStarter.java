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
    SystraceMetadata.access$3300();
    SystraceMetadata.access$3400();
    if (SystraceMetadata.access$3500()) {
      SystraceMetadata.access$3600();
    }
  }
}
