package com.facebook.videotranscoderlib.video.mediacodec.render;

/**
 * Status of rendering operation.
 */
public enum MediaCodecRenderStatus {
  /**
   * Rendering finished and was not canceled.
   */
  SUCCESS,
  /**
   * The operation was canceled.
   */
  CANCELLED,
  /**
   * Failure during rendering.
   */
  MISC_FAILURE,
  /**
   * Could not initialize codec with given parameters.
   */
  FAILED_TO_INIT_CODEC
}
