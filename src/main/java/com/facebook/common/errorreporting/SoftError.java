/*
 * Immutable value: all four fields are set once in the constructor and only read after that.
 * Category, message and cause may be null, since nothing here checks them.
 */
package com.facebook.common.errorreporting;

/**
 * A problem worth reporting that the app survives. One that fails harder throws for employees,
 * so they notice it.
 */
public class SoftError {
  private final String category;
  private final String message;
  private final Throwable cause;
  private final boolean failHarder;

  public SoftError(String category, String message, Throwable cause, boolean failHarder) {
    this.category = category;
    this.message = message;
    this.cause = cause;
    this.failHarder = failHarder;
  }

  public String getCategory() {
    return category;
  }

  public String getMessage() {
    return message;
  }

  public Throwable getCause() {
    return cause;
  }

  /**
   * Read by failHarderForEmployees, which throws only when this is true and the employee flag is
   * YES.
   */
  public boolean shouldFailHarder() {
    return failHarder;
  }
}
