/*
 * Checked exception carrying only a message; it adds no fields of its own.
 */
package com.facebook.common.errorreporting;

/** Carries a runtime linter report's message into the crash report. */
public class RuntimeLinterException extends Exception {
  public RuntimeLinterException(String message) {
    super(message);
  }
}
