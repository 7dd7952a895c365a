/*
 * Checked base for transcoder failures; VideoResizeOperation rewraps any it catches, other than
 * CodecNotSupportedException, as VideoResizeException.
 */
package com.facebook.videotranscoderlib.video.mediacodec.base;

/**
 * A transcode step that cannot go on with the given media or device.
 */
public class VideoTranscoderException extends Exception {

  public VideoTranscoderException() {
  }

  public VideoTranscoderException(Throwable cause) {
    super(cause);
  }
}
