package com.facebook.systrace;

final class SystraceMetadataListener implements TraceListener {
  private SystraceMetadataListener() {
  }

  /**
   * Package-visible route to the private constructor; the byte argument is ignored.
   */
  SystraceMetadataListener(byte b) {
    this();
  }

  @Override
  public final void onTraceStarted() {
    SystraceMetadata.onTraceStarted();
  }

  @Override
  public final void onTraceStopped() {
    SystraceMetadata.onTraceStopped();
  }

}
