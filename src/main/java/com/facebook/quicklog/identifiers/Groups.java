/*
 * Module 32 ids at offsets one through four above 32 times 65536 (2097152).
 */
package com.facebook.quicklog.identifiers;

public class Groups {
  public static final short MODULE_ID = 32;
  public static final int GROUPS_STARTUP_SEQUENCE = 2097153;
  public static final int TREEHOUSE_TTPOGS = 2097154;
  public static final int TREEHOUSE_TTMALL = 2097155;
  public static final int TREEHOUSE_POST_SEARCH = 2097156;

  public Groups() {
  }
}
