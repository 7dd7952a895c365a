package com.facebook.videotranscoderlib.video.mediacodec.muxers;

/**
 * Exception for bad sample data written to a muxer.
 */
public class BadSampleDataException extends Exception {
  /**
   * Checked exception, so callers must catch or declare it.
   */
  public BadSampleDataException() {
    super();
  }

  public BadSampleDataException(String message) {
    super(message);
  }

  public BadSampleDataException(String message, Throwable cause) {
    super(message, cause);
  }

  public BadSampleDataException(Throwable cause) {
    super(cause);
  }
}
