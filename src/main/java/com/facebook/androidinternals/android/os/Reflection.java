/*
 * Shared reflective helper for the hidden-platform wrappers. It looks up a public static method by
 * exact parameter types and returns def on any failure.
 */
package com.facebook.androidinternals.android.os;

final class Reflection {
  /** Calls a static method by name; gives def when the class or method is missing or fails. */
  static Object invoke(String className, String method, Object def, Class<?>[] types, Object... args) {
    try {
      return Class.forName(className).getMethod(method, types).invoke(null, args);
    } catch (Exception e) {
      return def;
    }
  }
}
