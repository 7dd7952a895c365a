/*
 * Fail-fast checks that return the checked reference, so a call can sit inline in an assignment.
 */
package com.facebook.videotranscoderlib.util;

public final class Preconditions {

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      // The message becomes text only when the check fails, and a null message gives the text
      // "null".
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
