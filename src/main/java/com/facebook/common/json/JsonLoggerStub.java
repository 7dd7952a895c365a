/*
 * Writes one info-level log line, under a fixed tag, for each serialization or deserialization
 * event reported through JsonLogger.
 */
package com.facebook.common.json;

import com.facebook.debug.log.BLog;

import javax.inject.Inject;

public class JsonLoggerStub implements JsonLogger {

  public static final String JACKSON_FALLBACK_TAG = "JACKSON_FALLBACK";

  @Inject
  public JsonLoggerStub() {
  }

  @Override
  public void log(Event event, String type, Object bean) {
    // A null bean is logged as "<unknown>".
    Object actualType = (bean == null) ? "<unknown>" : bean;

    // Every event other than SERIALIZATION is reported as "deserialize".
    String eventName = event == Event.SERIALIZATION ? "serialize" : "deserialize";
    BLog.i(
      JACKSON_FALLBACK_TAG,
      "Using %s to %s %s",
      actualType,
      eventName,
      type);
  }
}
