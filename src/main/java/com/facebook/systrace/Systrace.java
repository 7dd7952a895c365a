package com.facebook.systrace;

/**
 * Tells whether a trace tag is being recorded. Loading it registers the listener that writes the
 * process and thread metadata when a trace starts.
 */
public final class Systrace {
  static {
    TraceController.addListener(new SystraceMetadataListener());
  }

  public static boolean isTracing(long tag) {
    return TraceController.isTagEnabled(tag);
  }
}
