/*
 * Module 63 constants; FRIEND_FINDER_ADD_FRIENDS_TTI_MARKER equals 63 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class FriendFinder {
  public static final short MODULE_ID = 63;
  public static final int FRIEND_FINDER_ADD_FRIENDS_TTI_MARKER = 4128769;

  public FriendFinder() {
  }
}
