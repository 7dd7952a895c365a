/*
 * Module 44 constants; CALL equals 44 times 65536, plus one.
 */
package com.facebook.quicklog.identifiers;

public class ConditionalWorker {
  public static final short MODULE_ID = 44;
  public static final int CALL = 2883585;

  public ConditionalWorker() {
  }
}
