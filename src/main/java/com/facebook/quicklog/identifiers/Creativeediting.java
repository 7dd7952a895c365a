/*
 * Module 34 ids: offsets one to three above 34 times 65536 (2228224).
 */
package com.facebook.quicklog.identifiers;

public class Creativeediting {
  public static final short MODULE_ID = 34;
  public static final int CREATIVEEDITING = 2228225;
  public static final int PERF_INIT_WITH_APPLY = 2228226;
  public static final int PERF_INIT_NO_APPLY = 2228227;

  public Creativeediting() {
  }
}
