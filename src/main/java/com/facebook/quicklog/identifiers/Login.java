/*
 * Module 35 ids: offsets one and two above 35 times 65536.
 */
package com.facebook.quicklog.identifiers;

public class Login {
  public static final short MODULE_ID = 35;
  public static final int END_TO_END = 2293761;
  public static final int START_TO_FEED_TTI = 2293762;

  public Login() {
  }
}
