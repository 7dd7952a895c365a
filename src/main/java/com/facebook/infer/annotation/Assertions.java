/*
 * Throws a bare AssertionError when a boolean the caller passes is false.
 */
package com.facebook.infer.annotation;

/**
 * Runtime checks of conditions the caller guarantees.
 */
public class Assertions {
  public static void assertCondition(boolean condition) {
    if (!condition) {
      throw new AssertionError();
    }
  }
}
