/*
 * Three-valued flag: UNSET marks that no answer was recorded yet.
 */
package com.facebook.common.util;

/** A boolean that may also be not yet known. */
public enum TriState {
  YES,
  NO,
  UNSET,
}
