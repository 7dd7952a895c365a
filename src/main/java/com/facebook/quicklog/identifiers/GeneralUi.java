/*
 * Module 56 ids at offsets one to six above 3670016. COLD_START also names ids in Contacts and
 * Feed, with different values.
 */
package com.facebook.quicklog.identifiers;

public class GeneralUi {
  public static final short MODULE_ID = 56;
  public static final int MAIN_ACTIVITY_TO_FRAGMENT_CREATE = 3670017;
  public static final int INTENT_TO_ACTIVITY_TRANSITION = 3670018;
  public static final int COLD_START = 3670019;
  public static final int MAIN_ACTIVITY_CREATE = 3670020;
  public static final int WARM_START = 3670021;
  public static final int TAB_CREATE = 3670022;

  public GeneralUi() {
  }
}
