/*
 * Null-safe emptiness test: null and "" both count as empty, but whitespace does not.
 */
package com.facebook.videotranscoderlib.util;

public final class StringUtil {

  public static boolean isEmptyOrNull(String value) {
    return value == null || value.isEmpty();
  }
}
