/*
 * Module 49 ids, offsets one to three. CONSISTENCY_MODEL_UPDATER also names ActionId's short code
 * 8.
 */
package com.facebook.quicklog.identifiers;

public class Graphql {
  public static final short MODULE_ID = 49;
  public static final int TRIM_TO_MINIMUM = 3211265;
  public static final int TRIM_TO_NOTHING = 3211266;
  public static final int CONSISTENCY_MODEL_UPDATER = 3211267;

  public Graphql() {
  }
}
