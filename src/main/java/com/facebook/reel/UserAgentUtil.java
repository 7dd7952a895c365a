/*
 * Static helpers that build strings from the resource configuration and Build fields, combined by
 * getUserAgent into one header value.
 */
package com.facebook.reel;

import android.content.Context;
import android.os.Build;

/**
 * Identifies the app, its build and the device to the servers it talks to.
 */
public class UserAgentUtil {

  public static String getLocale(Context context) {
    // Locale.toString joins language and country with an underscore, and gives only the language
    // when no country is set.
    return context.getResources().getConfiguration().locale.toString();
  }

  /**
   * For example "reel-android/9300771 (Android 15; Pixel; en_US)".
   */
  public static String getUserAgent(Context context) {
    return RiffConstants.APP_SHORT_NAME + "/" + BuildConfig.VERSION_CODE
        + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; " + getLocale(context) + ")";
  }
}
