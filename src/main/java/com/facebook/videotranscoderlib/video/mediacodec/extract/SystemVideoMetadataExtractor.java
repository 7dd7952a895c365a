/*
 * Reads a video's width, height, rotation and duration through the platform
 * MediaMetadataRetriever, with a new retriever for each call. extractVideoMetadata opens the Uri
 * with the stored Context, queries each key only on API levels that define it, and packs the
 * results into a VideoMetadata. The two parsing helpers turn missing, empty or non-numeric strings
 * into defaults, so bad metadata produces fallback values rather than an exception.
 */
package com.facebook.videotranscoderlib.video.mediacodec.extract;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.facebook.videotranscoderlib.util.StringUtil;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoMetadata;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoMetadataExtractor;

import java.io.IOException;

/**
 * Reads video metadata using {@link MediaMetadataRetriever}.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public class SystemVideoMetadataExtractor implements VideoMetadataExtractor {
  private final Context context;

  public SystemVideoMetadataExtractor(Context context) {
    this.context = context;
  }

  @Override
  public VideoMetadata extractVideoMetadata(Uri inputUri) throws IOException {
    // -1 marks width and height as unknown and stays when the API level is below
    // ICE_CREAM_SANDWICH or the key holds no number; rotation falls back to 0 instead.
    int width = -1;
    int height = -1;
    int rotation = 0;

    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(context, inputUri);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
          width = extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
          height = extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        rotation = extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
      }

      long duration = extractDurationMs(retriever);

      return new VideoMetadata(duration, width, height, rotation);
    } finally {
      // Runs in finally so the retriever is freed even when setDataSource or a later step throws.
      retriever.release();
    }
  }

  /**
   * Returns defaultValue for a null, empty or unparsable value, so a width of "abc" with default
   * -1 returns -1.
   */
  private static int extractIntMetadata(MediaMetadataRetriever retriever, int key, int defaultValue) {
    String value = retriever.extractMetadata(key);
    int result = defaultValue;
    if (!StringUtil.isEmptyOrNull(value)) {
      try {
        result = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        // well, we did our best
      }
    }
    return result;
  }

  private static long extractDurationMs(MediaMetadataRetriever retriever) {
    // Duration is read in milliseconds; a missing or unparsable value yields 0.
    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    long duration = 0;

    if (!StringUtil.isEmptyOrNull(value)) {
      try {
        duration = Long.parseLong(value);
      } catch (NumberFormatException e) {
        // keep the default duration
      }
    }
    return duration;
  }
}
