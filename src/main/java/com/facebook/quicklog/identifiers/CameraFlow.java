/*
 * Module 37 constants; ACTIVITY_CREATE equals 37 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class CameraFlow {
  public static final short MODULE_ID = 37;
  public static final int ACTIVITY_CREATE = 2424833;

  public CameraFlow() {
  }
}
