package com.facebook.common.json;

/**
 * Exception to throw from code that supports unchecked JSON parsing.
 */
@SuppressWarnings("serial")
public class JsonParseRuntimeException extends RuntimeException {
  public JsonParseRuntimeException() {
  }

  public JsonParseRuntimeException(String message) {
    super(message);
  }

  public JsonParseRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Unchecked, so callers need not declare it; the original exception can be kept as the cause.
   */
  public JsonParseRuntimeException(Throwable cause) {
    super(cause);
  }
}
