/*
 * Wraps three SystemProperties calls through Reflection, each passing its exact parameter types
 * and a fallback value.
 */
package com.facebook.androidinternals.android.os;

/**
 * Reaches the hidden android.os.SystemProperties by reflection. Where the class or a method is
 * missing, reads give their default ("" or the given value) and callbacks are not registered.
 */
public class SystemPropertiesInternal {
  public static String get(String key) {
    // On a lookup failure the caller gets the empty string, never null.
    return (String) call("get", "", new Class[] {String.class}, key);
  }

  public static long getLong(String key, long def) {
    // def is boxed to a Long and also serves as the fallback, so a missing method returns the
    // caller's default; the cast then unboxes it.
    return (Long) call("getLong", def, new Class[] {String.class, long.class}, key, def);
  }

  /** Runs the callback whenever a system property changes. */
  public static void addChangeCallback(Runnable callback) {
    call("addChangeCallback", null, new Class[] {Runnable.class}, callback);
  }

  private static Object call(String method, Object def, Class<?>[] types, Object... args) {
    return Reflection.invoke("android.os.SystemProperties", method, def, types, args);
  }
}
