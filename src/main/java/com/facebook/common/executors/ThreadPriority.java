/*
 * Each constant carries the int Android uses; lower is more urgent, so FOREGROUND is -2, NORMAL 0
 * and BACKGROUND 10.
 */
package com.facebook.common.executors;

import android.os.Process;

/** Thread priorities, as the values android.os.Process takes. */
public enum ThreadPriority {
  FOREGROUND(Process.THREAD_PRIORITY_FOREGROUND),
  NORMAL(Process.THREAD_PRIORITY_DEFAULT),
  BACKGROUND(Process.THREAD_PRIORITY_BACKGROUND);

  private final int androidThreadPriority;

  ThreadPriority(int androidThreadPriority) {
    this.androidThreadPriority = androidThreadPriority;
  }

  public int getAndroidThreadPriority() {
    return androidThreadPriority;
  }
}
