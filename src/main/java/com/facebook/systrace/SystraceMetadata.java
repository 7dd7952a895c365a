package com.facebook.systrace;

import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

/**
 * Writes metadata into a trace that has just started: the process name and the names of the
 * threads, each as an empty section, so a trace viewer can label them.
 */
final class SystraceMetadata {
  /** From TraceListener.onTraceStarted: the metadata is written on a thread of its own. */
  static void onTraceStarted() {
    new Thread(new DelayedTraceStarter(), "SystraceMetadata").start();
  }

  /** Nothing to undo: the next start writes the metadata again. */
  static void onTraceStopped() {
  }

  static void traceCurrentThreadMetadata() {
    mark("thread_name: " + Thread.currentThread().getName());
  }

  static void traceProcessMetadata() {
    mark("process_name: " + TraceDirect.getProcessName());
  }

  /** The main thread names itself when it next runs its queue. */
  static void traceMainThreadMetadata() {
    new Handler(Looper.getMainLooper()).post(SystraceMetadata::traceCurrentThreadMetadata);
  }

  static boolean isTracing() {
    return TraceDirect.getEnabledTags() != 0;
  }

  static void traceAllThreadsMetadata() {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      mark("thread_name: " + thread.getId() + " " + thread.getName());
    }
  }

  private static void mark(String name) {
    Trace.beginSection(name);
    Trace.endSection();
  }
}
