package com.facebook.reel.errors;

import android.content.Context;

import com.facebook.debug.log.BLog;

/**
 * Reports soft errors: faults the app recovers from but wants to know about. Each report is logged
 * under its category; nothing is thrown.
 */
public class RiffErrorReporter {
  private static final String TAG = RiffErrorReporter.class.getSimpleName();

  public RiffErrorReporter(Context context) {
  }

  public void softReport(String category, String message) {
    softReport(category, message, null);
  }

  public void softReport(String category, String message, Throwable cause) {
    BLog.e(TAG, cause, "Soft error [%s]: %s", category, message);
  }
}
