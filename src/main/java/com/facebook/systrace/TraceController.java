/*
 * Keeps one static tag mask that decides which trace tags are on. The mask is rebuilt from the
 * platform's app-trace switch and the debug.fbsystrace.tags property at class load and on each
 * system property change. When the mask flips between zero and nonzero, it passes the mask to
 * TraceDirect and tells each registered listener that tracing started or stopped.
 */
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
  @GuardedBy("lock")
  private static final List<TraceListener> listeners = new ArrayList<TraceListener>();

  private static volatile long enabledTags = 0;

  public static void addListener(TraceListener listener) {
    synchronized (lock) {
      listeners.add(listener);
      // A listener that joins while tracing is on gets its start call at once.
      if (enabledTags != 0) {
        listener.onTraceStarted();
      }
    }
  }

  static {
    refresh();
    SystemPropertiesInternal.addChangeCallback(new TraceControllerRefresher());
  }

  static void refresh() {
    boolean enabled;
    long newEnabledTags;
    boolean enabledTagsChanged;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      enabled = TraceInternal.isTagEnabled(TraceInternal.TRACE_TAG_APP);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      enabled = AppTraceFilter.isAppTraced();
    } else {
      enabled = false;
    }

    newEnabledTags = SystemPropertiesInternal.getLong("debug.fbsystrace.tags", 0);

    if (enabled && newEnabledTags != 0) {
      // Bit 1 is forced on whenever tracing is active, so a property value of 4 yields a mask of
      // 5.
      newEnabledTags |= 1;
    } else {
      newEnabledTags = 0;
    }

    // Only on/off flips notify anyone, so moving from mask 5 to mask 9 updates the mask silently.
    enabledTagsChanged = (enabledTags == 0 && newEnabledTags != 0) || (newEnabledTags == 0 && enabledTags != 0);
    enabledTags = newEnabledTags;
    if (enabledTagsChanged) {
      TraceDirect.setEnabledTags(enabledTags);
      synchronized (lock) {
        for (int i = 0; i < listeners.size(); ++i) {
          TraceListener listener = listeners.get(i);
          if (enabledTags != 0) {
            listener.onTraceStarted();
          } else {
            listener.onTraceStopped();
          }
        }
      }
    }
  }

  public static boolean isTagEnabled(long tag) {
    return (enabledTags & tag) != 0;
  }

  public static void allowAppTracing() {
    TraceInternal.setAppTracingAllowed(true);
    refresh();
  }
}
