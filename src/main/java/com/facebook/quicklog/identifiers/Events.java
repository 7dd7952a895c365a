/*
 * Module 6 event ids. Each is 6 times 65536 (393216) plus an offset, here 9 through 21, declared
 * in rising order.
 */
package com.facebook.quicklog.identifiers;

public class Events {
  public static final short MODULE_ID = 6;
  public static final int DASHBOARD = 393225;
  public static final int PERMALINK = 393226;
  public static final int FEED_TTI = 393227;
  public static final int GUEST_LIST_TTI = 393228;
  /**
   * Feed.MESSAGE_GUESTS_TTI has the same name, but the module part keeps the values apart: 393229
   * here versus 655372 there.
   */
  public static final int MESSAGE_GUESTS_TTI = 393229;
  public static final int EVENTS_DASHBOARD_CHANGED_FILTER_LOAD_MARKER = 393230;
  public static final int EVENTS_SUGGESTIONS_LOAD_MARKER = 393231;
  public static final int EVENT_CREATE_TTI = 393232;
  public static final int EVENTS_COMPOSER_LAUNCH_TTI_MARKER = 393233;
  public static final int EVENTS_DASHBOARD_TTI_MARKER = 393234;
  public static final int EVENTS_BIRTHDAYS_TTI = 393235;
  public static final int EVENT_INVITE_PICKER_TTI = 393236;
  public static final int EVENT_PERMALINK_TTI_MARKER = 393237;

  public Events() {
  }
}
