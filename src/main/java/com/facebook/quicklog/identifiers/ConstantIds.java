/*
 * Two sentinel ids, minus one and Integer.MAX_VALUE, unlike any module id here.
 */
package com.facebook.quicklog.identifiers;

public interface ConstantIds {
  int UNDEFINED_FOR_TEST_ONLY = -1;
  int TEMP_UNDEFINED = Integer.MAX_VALUE;
}
