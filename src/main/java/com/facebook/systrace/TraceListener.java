package com.facebook.systrace;

/** Told when tracing turns on (some tag enabled) and off (none). */
public interface TraceListener {
  void onTraceStarted();

  void onTraceStopped();
}
