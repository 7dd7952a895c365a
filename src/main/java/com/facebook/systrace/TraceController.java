package com.facebook.systrace;

import android.annotation.SuppressLint;
import android.os.Build;

import com.facebook.androidinternals.android.os.SystemPropertiesInternal;
import com.facebook.androidinternals.android.os.TraceInternal;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.concurrent.GuardedBy;

final class TraceController {
  private static final Object lock = new Object[0];

  @SuppressLint("BadMethodUse-java.util.ArrayList._Constructor")
  @GuardedBy("sLock")
  private static final List<TraceListener> listeners = new ArrayList<TraceListener>();

  private static volatile long enabledTags = 0;

  public static void addListener(TraceListener paramTraceListener) {
    synchronized (lock) {
      listeners.add(paramTraceListener);
      // A listener added while tracing is already on gets onTraceStarted at once, so it never
      // misses the current start.
      if (enabledTags != 0) {
        paramTraceListener.onTraceStarted();
      }
    }
  }

  static {
    refresh();
    SystemPropertiesInternal.addChangeCallback(new TraceControllerRefresher());
  }

  static void refresh() {
    boolean enabled;
    long enabledTags2;
    boolean enabledTagsChanged;

    if (Build.VERSION.SDK_INT >= 18) {
      enabled = TraceInternal.isTagEnabled(TraceInternal.TRACE_TAG_APP);
    } else if (Build.VERSION.SDK_INT >= 16) {
      enabled = AppTraceFilter.isAppTraced();
    } else {
      enabled = false;
    }

    enabledTags2 = SystemPropertiesInternal.getLong("debug.fbsystrace.tags", 0);

    // Tags count only while app tracing is enabled, and then the lowest bit is always forced on,
    // e.g. a property of 6 becomes 7.
    if (enabled && enabledTags2 != 0) {
      enabledTags2 |= 1;
    } else {
      enabledTags2 = 0;
    }

    // Only a zero/non-zero transition is acted on; going from one non-zero tag set to another
    // reaches neither TraceDirect nor the listeners.
    enabledTagsChanged = (enabledTags == 0 && enabledTags2 != 0) || (enabledTags2 == 0 && enabledTags != 0);
    enabledTags = enabledTags2;
    if (enabledTagsChanged) {
      TraceDirect.setEnabledTags(enabledTags);
      synchronized (lock) {
        for (int a = 0; a < listeners.size(); ++a) {
          TraceListener listener = listeners.get(a);
          if (enabledTags != 0) {
            listener.onTraceStarted();
          } else {
            listener.onTraceStopped();
          }
        }
      }
    }
  }

  public static boolean isTagEnabled(long paramLong) {
    return (enabledTags & paramLong) != 0;
  }

  public static void allowAppTracing() {
    TraceInternal.setAppTracingAllowed(true);
    refresh();
  }
}
