/*
 * Shared app-wide constant values.
 */
package com.facebook.reel;

/**
 * App-wide Riff constants.
 */
public class RiffConstants {

  public static final String APP_SHORT_NAME = "reel-android";

  /**
   * A 365-day year in milliseconds, 31,536,000,000; the L suffix avoids int overflow.
   */
  public static final long ONE_YEAR = 365L * 24 * 60 * 60 * 1000;

  public static final int FADE_ANIMATION_DURATION = 200;

  public static final String APP_BUMP = "Please update your app because looks old";
}
