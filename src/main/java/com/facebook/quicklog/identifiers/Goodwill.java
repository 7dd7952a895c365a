/*
 * Module 75 ids: offsets one and two above 75 times 65536.
 */
package com.facebook.quicklog.identifiers;

public class Goodwill {
  public static final short MODULE_ID = 75;
  public static final int THROWBACK_FEED_TTI = 4915201;
  public static final int REACTION_DIALOG_WAIT_TIME = 4915202;

  public Goodwill() {
  }
}
