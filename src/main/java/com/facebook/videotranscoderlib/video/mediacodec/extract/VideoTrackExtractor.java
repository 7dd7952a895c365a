/*
 * Finds and selects tracks on a MediaExtractor by MIME prefix. The instance method requires a
 * video track, while the static one returns null, so callers can treat a missing track, such as
 * audio, as optional.
 */
package com.facebook.videotranscoderlib.video.mediacodec.extract;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaCodecFactory;

/**
 * Picks the video track of a media file for decoding.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoTrackExtractor {
  public VideoTrackExtractor(MediaCodecFactory codecFactory) {
  }

  /**
   * Selects the first video track on the extractor and returns its format.
   */
  public MediaFormat selectVideoTrack(MediaExtractor extractor) throws NoVideoTrackException {
    MediaFormat format = selectTrack(extractor, "video/");
    if (format == null) {
      throw new NoVideoTrackException();
    }
    return format;
  }

  /**
   * Selects the first track whose MIME type starts with mimePrefix; null when there is none.
   */
  public static MediaFormat selectTrack(MediaExtractor extractor, String mimePrefix) {
    // Only the first match is selected, so a file with two video tracks reads from the lower
    // index. Tracks selected earlier on the same extractor stay selected.
    for (int i = 0; i < extractor.getTrackCount(); i++) {
      MediaFormat format = extractor.getTrackFormat(i);
      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime != null && mime.startsWith(mimePrefix)) {
        extractor.selectTrack(i);
        return format;
      }
    }
    return null;
  }
}
