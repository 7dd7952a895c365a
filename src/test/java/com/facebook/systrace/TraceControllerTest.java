/*
 * Checks that TraceController takes its enabled tags from the debug.fbsystrace.tags system
 * property on each refresh, that Systrace.isTracing answers true only while app tracing is
 * allowed, and that listeners hear exactly one start and one stop. A Robolectric shadow of
 * android.os.Trace makes the app tag count as enabled once app tracing is allowed.
 */
package com.facebook.systrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Trace;

import com.facebook.androidinternals.android.os.TraceInternal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TraceControllerTest.AppTrace.class)
public class TraceControllerTest {
  /** The host's part: Robolectric's Trace never enables a tag on this SDK; here allowing app
   * tracing enables the app tag. */
  @Implements(Trace.class)
  public static class AppTrace {
    /**
     * Holds the last setAppTracingAllowed argument for nativeIsTagEnabled to consult.
     */
    private static boolean allowed;

    @Implementation
    protected static void setAppTracingAllowed(boolean allow) {
      allowed = allow;
    }

    @Implementation
    protected static boolean nativeIsTagEnabled(long tag) {
      // Only the app-tag bit matters; every other tag stays off even when tracing is allowed.
      return allowed && (tag & TraceInternal.TRACE_TAG_APP) != 0;
    }
  }

  @Test
  public void followsTheEnabledTagsAndTellsListenersOfStartAndStop() {
    final List<String> events = new ArrayList<>();
    TraceController.addListener(new TraceListener() {
      @Override public void onTraceStarted() { events.add("started"); }
      @Override public void onTraceStopped() { events.add("stopped"); }
    });
    ShadowSystemProperties.override("debug.fbsystrace.tags", "6");
    TraceController.refresh();
    // Tags count only while app tracing is on.
    assertFalse(Systrace.isTracing(6));

    TraceController.allowAppTracing();
    assertTrue(Systrace.isTracing(1));
    assertTrue(Systrace.isTracing(4));
    // 8 is outside the mask 6, which has only bits 2 and 4 set.
    assertFalse(Systrace.isTracing(8));

    ShadowSystemProperties.override("debug.fbsystrace.tags", "8");
    TraceController.refresh();
    assertTrue(Systrace.isTracing(8));

    // A mask of 0 turns every tag off, including 1.
    ShadowSystemProperties.override("debug.fbsystrace.tags", "0");
    TraceController.refresh();
    assertFalse(Systrace.isTracing(1));
    // Exactly one start and one stop over the whole sequence, so the earlier refreshes and
    // allowAppTracing produced a single start between them.
    assertEquals(List.of("started", "stopped"), events);
  }
}
