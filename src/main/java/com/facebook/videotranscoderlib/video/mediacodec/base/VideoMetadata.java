/*
 * Immutable value whose durationMs VideoResizeOperation uses as the end time when no end time is
 * given.
 */
package com.facebook.videotranscoderlib.video.mediacodec.base;

/**
 * What a VideoMetadataExtractor read from a video; the resize needs only its duration.
 */
public class VideoMetadata {
  public final long durationMs;

  public VideoMetadata(long durationMs, int width, int height, int rotation) {
    this.durationMs = durationMs;
  }
}
