/*
 * Wraps two Trace calls through Reflection with fixed fallbacks: false for tag queries, and
 * nothing for the setter.
 */
package com.facebook.androidinternals.android.os;

/**
 * Reaches the hidden members of android.os.Trace by reflection. Where they are missing, no tag
 * is enabled and the calls do nothing.
 */
public class TraceInternal {
  /** The atrace tag bit of application code ("app"). */
  public static final long TRACE_TAG_APP = 1L << 12;

  /**
   * Takes a tag bit mask such as TRACE_TAG_APP, which is 1 shifted left 12, or 4096.
   */
  public static boolean isTagEnabled(long tag) {
    // The tag is boxed but the method is looked up with long.class, so the primitive overload is
    // found; a missing method yields false.
    return (Boolean) call("isTagEnabled", false, new Class[] {long.class}, tag);
  }

  public static void setAppTracingAllowed(boolean allowed) {
    call("setAppTracingAllowed", null, new Class[] {boolean.class}, allowed);
  }

  private static Object call(String method, Object def, Class<?>[] types, Object... args) {
    return Reflection.invoke("android.os.Trace", method, def, types, args);
  }
}
