/*
 * Forwards trace start and stop notifications to the matching static SystraceMetadata handlers.
 */
package com.facebook.systrace;

final class SystraceMetadataListener implements TraceListener {
  @Override
  public final void onTraceStarted() {
    SystraceMetadata.onTraceStarted();
  }

  @Override
  public final void onTraceStopped() {
    SystraceMetadata.onTraceStopped();
  }

}
