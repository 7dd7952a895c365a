/*
 * VideoResizeOperation reports progress after each written video sample, capped at 1. It calls
 * onCompleted once, and not at all if the run was canceled.
 */
package com.facebook.videotranscoderlib.video.mediacodec.base;

/**
 * Told how far a video operation has got.
 */
public interface VideoOperationProgressListener {

  /**
   * progress runs from 0 to 1.
   */
  void onProgressChanged(double progress);

  void onCompleted();
}
