/*
 * Module 39 constants; RUN equals 39 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class BackgroundTaskRunner {
  public static final short MODULE_ID = 39;
  public static final int RUN = 2555905;

  public BackgroundTaskRunner() {
  }
}
