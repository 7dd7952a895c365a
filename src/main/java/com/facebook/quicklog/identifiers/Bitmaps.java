/*
 * Module 13 constants; THUMBNAIL_MAKER equals 13 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Bitmaps {
  public static final short MODULE_ID = 13;
  public static final int THUMBNAIL_MAKER = 851969;

  public Bitmaps() {
  }
}
