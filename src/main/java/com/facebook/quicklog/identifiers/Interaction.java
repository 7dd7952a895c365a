/*
 * Module 76 constants; INTERACTION_TTI equals 76 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class Interaction {
  public static final short MODULE_ID = 76;
  public static final int INTERACTION_TTI = 4980737;

  public Interaction() {
  }
}
