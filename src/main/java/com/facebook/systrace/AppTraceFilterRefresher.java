/*
 * Runnable registered by AppTraceFilter that recomputes its cached app-traced flag when run.
 */
package com.facebook.systrace;

final class AppTraceFilterRefresher implements Runnable {
  @Override
  public final void run() {
    AppTraceFilter.refresh();
  }
}
