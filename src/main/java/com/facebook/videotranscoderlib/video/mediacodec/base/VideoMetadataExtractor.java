/*
 * VideoResizeOperation calls this only when no end time is set, and wraps an IOException in
 * VideoResizeException.
 */
package com.facebook.videotranscoderlib.video.mediacodec.base;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads a video's duration, size and rotation.
 */
public interface VideoMetadataExtractor {
  VideoMetadata extractVideoMetadata(Uri inputUri) throws IOException;
}
