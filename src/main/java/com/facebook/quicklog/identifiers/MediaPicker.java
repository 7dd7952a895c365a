/*
 * Module 52 constants; MEDIAPICKER_LAUNCH equals 52 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class MediaPicker {
  public static final short MODULE_ID = 52;
  public static final int MEDIAPICKER_LAUNCH = 3407873;

  public MediaPicker() {
  }
}
