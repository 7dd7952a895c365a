/*
 * Module 71 event ids run from 71 times 65536 plus one (4653057) to plus seven. COLD_START and
 * WARM_START reuse names from other modules with other values.
 */
package com.facebook.quicklog.identifiers;

public class Contacts {
  public static final short MODULE_ID = 71;
  public static final int COLD_START = 4653057;
  public static final int WARM_START = 4653058;
  public static final int MAIN_ACTIVITY_CREATE = 4653059;
  public static final int SHOW_HISTORY = 4653060;
  public static final int DRAW_VIEW = 4653061;
  public static final int ON_CREATE_VIEW = 4653062;
  public static final int TAB_CREATE = 4653063;

  public Contacts() {
  }
}
