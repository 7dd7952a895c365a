/*
 * Module 60 ids: 60 times 65536, plus offsets one and two.
 */
package com.facebook.quicklog.identifiers;

public class AppTab {
  public static final short MODULE_ID = 60;
  public static final int LOAD_TAB_TAB = 3932161;
  public static final int LOAD_TAB_TAB_NO_ANIM = 3932162;

  public AppTab() {
  }
}
