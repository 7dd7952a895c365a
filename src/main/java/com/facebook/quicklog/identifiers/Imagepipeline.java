/*
 * Module 18 ids: offsets one and two above 18 times 65536.
 */
package com.facebook.quicklog.identifiers;

public class Imagepipeline {
  public static final short MODULE_ID = 18;
  public static final int ORCHESTRATOR = 1179649;
  public static final int STREAMED_REQUEST = 1179650;

  public Imagepipeline() {
  }
}
