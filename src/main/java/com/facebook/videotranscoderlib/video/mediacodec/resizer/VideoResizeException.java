/*
 * Checked exception type for video resize failures; each constructor passes its message and cause
 * straight to Exception.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

public class VideoResizeException extends Exception {

  public VideoResizeException() {
    super();
  }

  public VideoResizeException(String detailMessage) {
    super(detailMessage);
  }

  public VideoResizeException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public VideoResizeException(Throwable throwable) {
    super(throwable);
  }

}
