/*
 * Module 17 constants; FEED_TTI equals 17 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class GroupsFeed {
  public static final short MODULE_ID = 17;
  public static final int FEED_TTI = 1114113;

  public GroupsFeed() {
  }
}
