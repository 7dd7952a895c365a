/*
 * Module 15 constants; DRAWABLE_HIERARCHY_CONTROLLER equals 15 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Drawablehierarchy {
  public static final short MODULE_ID = 15;
  public static final int DRAWABLE_HIERARCHY_CONTROLLER = 983041;

  public Drawablehierarchy() {
  }
}
