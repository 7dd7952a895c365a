/*
 * Holds a String.format wrapper pinned to one fixed locale, for text that programs read.
 */
package com.facebook.common.util;

import java.util.Locale;

public class StringLocaleUtil {

  /**
   * Formats with Locale.US, so the digits and separators of the result do not change with the
   * device's language.
   */
  public static String formatStrLocaleSafe(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
