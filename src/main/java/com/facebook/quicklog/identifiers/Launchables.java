/*
 * Module 50 ids: offsets one and two above 50 times 65536 (3276800).
 */
package com.facebook.quicklog.identifiers;

public class Launchables {
  public static final short MODULE_ID = 50;
  public static final int LOAD_APPS_FROM_PACKAGE_MANAGER = 3276801;
  public static final int LOAD_SHORTCUTS_FROM_DATABASE = 3276802;

  public Launchables() {
  }
}
