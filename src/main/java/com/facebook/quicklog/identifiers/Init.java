/*
 * Module 61 constants; HIGH_PRI_BG_THREAD_MARKER equals 61 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Init {
  public static final short MODULE_ID = 61;
  public static final int HIGH_PRI_BG_THREAD_MARKER = 3997697;

  public Init() {
  }
}
