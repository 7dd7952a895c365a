/*
 * Signals that a codec for video resizing could not be set up; because it extends
 * VideoResizeException, it can be caught along with the other resize errors.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

public class VideoResizeCodecInitException extends VideoResizeException {

  public VideoResizeCodecInitException() {
    super();
  }

  public VideoResizeCodecInitException(String detailMessage) {
    super(detailMessage);
  }

  public VideoResizeCodecInitException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public VideoResizeCodecInitException(Throwable throwable) {
    super(throwable);
  }

}
