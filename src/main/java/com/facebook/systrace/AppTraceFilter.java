package com.facebook.systrace;

import com.facebook.androidinternals.android.os.SystemPropertiesInternal;

/**
 * Should only be used for SDK version 16 and beyond. For SDK's 18+,
 * TraceInternal#isTagEnabled(long) should be used.
 *
 * This class's behavior depends on the system property "debug.atrace.app_cmdlines".
 * It does the following:
 *
 * - If the prop is a valid list of processes (comma separated) and the processname
 *   is in the list, then app tracing is on.
 * - If the prop is a valid list of processes and the processname is NOT in the list,
 *   then app tracing is off.
 * - If the prop is an empty string, then app tracing is off.
 *
 * The value is computed lazily and recomputed whenever the SystemProperties change.
 */
final class AppTraceFilter {
  private static volatile Boolean appTraced;

  static {
    SystemPropertiesInternal.addChangeCallback(new AppTraceFilterRefresher());
    appTraced = null;
  }
  public static boolean isAppTraced() {
    // Null means not yet computed; the first call computes it on the calling thread.
    if (appTraced == null) {
      refresh();
    }
    return appTraced;
  }

  static void refresh() {
    String property = SystemPropertiesInternal.get("debug.atrace.app_cmdlines");
    // An empty property turns tracing off without splitting.
    if (property.length() != 0) {
      // Entries must equal the process name exactly; nothing is trimmed, so "a, b" does not match
      // process "b".
      String[] appsToTrace = property.split(",");
      String processName = TraceDirect.getProcessName();
      boolean appIsTraced = false;
      for (int i = 0; i < appsToTrace.length; ++i) {
        if (processName.equals(appsToTrace[i])) {
          appTraced = Boolean.TRUE;
          appIsTraced = true;
          break;
        }
      }
      if (!appIsTraced) {
        appTraced = Boolean.FALSE;
      }
    } else {
      appTraced = Boolean.FALSE;
    }
  }
}
