/*
 * Returns a reference unchanged, or throws NullPointerException when it is null.
 */
package com.facebook.common.internal;

public final class Preconditions {

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
