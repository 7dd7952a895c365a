/*
 * Module 59 constants; SERVER_COMMUNICATION_MARKER equals 59 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Facerec {
  public static final short MODULE_ID = 59;
  public static final int SERVER_COMMUNICATION_MARKER = 3866625;

  public Facerec() {
  }
}
