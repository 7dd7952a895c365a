/*
 * Checked exception carrying only a message; it adds no fields of its own.
 */
package com.facebook.common.errorreporting;

/** Carries a strict mode violation's message into the crash report. */
public class StrictModeException extends Exception {
  public StrictModeException(String message) {
    super(message);
  }
}
