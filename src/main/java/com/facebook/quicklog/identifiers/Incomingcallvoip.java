/*
 * Module 70 constants; INCOMINGCALL_MAKER equals 70 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Incomingcallvoip {
  public static final short MODULE_ID = 70;
  public static final int INCOMINGCALL_MAKER = 4587521;

  public Incomingcallvoip() {
  }
}
