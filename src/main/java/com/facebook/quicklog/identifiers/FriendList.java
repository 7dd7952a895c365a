/*
 * Module 62 constants; INITIAL_LOAD_PERF_MARKER equals 62 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class FriendList {
  public static final short MODULE_ID = 62;
  public static final int INITIAL_LOAD_PERF_MARKER = 4063233;

  public FriendList() {
  }
}
