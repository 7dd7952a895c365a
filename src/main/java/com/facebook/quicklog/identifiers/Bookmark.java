/*
 * Module 40 constants; HANDLE_OPERATION equals 40 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Bookmark {
  public static final short MODULE_ID = 40;
  public static final int HANDLE_OPERATION = 2621441;

  public Bookmark() {
  }
}
