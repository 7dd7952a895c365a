/*
 * Shared video settings: render sizes, a default bit rate of 1048576 (1024 × 1024), frame rate,
 * I-frame interval, cover photo size and JPEG quality, and duration limits.
 */
package com.facebook.videotranscoderlib.video;

public class VideoConstants {
  public static final int RENDER_SIZE = 640;
  public static final int LEGACY_RENDER_SIZE = 480;
  public static final int DEFAULT_BIT_RATE = 1048576;
  public static final int DEFAULT_FRAME_RATE = 30;

  public static final int MIN_VIDEO_DURATION_MS = 3000;
  /**
   * 600,000 ms is ten minutes.
   */
  public static final int MAX_VIDEO_IMPORT_DURATION_MS = 600_000;

  public static final int COVER_PHOTO_SIZE = 640;
  public static final int COVER_PHOTO_JPEG_QUALITY = 95;

  public static final int DEFAULT_IFRAME_INTERVAL = 1;
}
