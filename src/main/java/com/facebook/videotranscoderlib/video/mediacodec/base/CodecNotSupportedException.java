/*
 * Carries the codec creation or configure failure as its cause; VideoResizeOperation rethrows it
 * as VideoResizeCodecInitException.
 */
package com.facebook.videotranscoderlib.video.mediacodec.base;

/**
 * The device has no codec that accepts the requested type and format.
 */
public class CodecNotSupportedException extends VideoTranscoderException {

  public CodecNotSupportedException(Throwable cause) {
    super(cause);
  }
}
