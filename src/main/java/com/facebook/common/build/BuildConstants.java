/*
 * Holds build-wide constants; the URL scheme is fixed in code.
 */
package com.facebook.common.build;

public class BuildConstants {

  /** The scheme of the app's deep links. */
  public static String getFbUrlScheme() {
    return "fb";
  }
}
