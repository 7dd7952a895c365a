/*
 * Thread that applies its priority from inside run, so the change affects the new thread itself
 * and not the thread that constructed it.
 */
package com.facebook.videotranscoderlib.util;

import android.os.Process;

/**
 * A named thread that runs at the given Linux priority (Process.THREAD_PRIORITY_* scale).
 */
public class CustomThread extends Thread {
  private final int priority;

  public CustomThread(Runnable runnable, String name, int priority) {
    super(runnable, name);
    this.priority = priority;
  }

  @Override
  public void run() {
    Process.setThreadPriority(priority);
    super.run();
  }
}
