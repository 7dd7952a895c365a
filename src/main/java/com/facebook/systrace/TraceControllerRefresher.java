package com.facebook.systrace;

/**
 * This class is the callback for when the SystemProperties get changed.
 * If the new trace tags are different, the callbacks on all the other TraceListeners will get called.
 */
final class TraceControllerRefresher implements Runnable {
  @Override
  public final void run() {
    // Runs on every property change; listeners still hear only start/stop transitions.
    TraceController.refresh();
  }
}
