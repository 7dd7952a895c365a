package com.facebook.common.json;

/**
 * Interface to be implemented for logging about the fallback
 * mechanism.
 */
public interface JsonLogger {

  /**
   * Says whether the fallback happened while writing a bean or reading one.
   */
  public static enum Event { SERIALIZATION, DESERIALIZATION }

  public void log(JsonLogger.Event event, String type, Object bean);
}
