/*
 * Reads a video's duration and frame size with Android's MediaMetadataRetriever. Each File-based
 * method opens a new retriever, logs and rethrows a failed setDataSource, and releases the
 * retriever in finally whether reading succeeds or fails. A missing metadata key reads as 0, while
 * text that is not a number makes valueOf throw NumberFormatException. The retriever overload only
 * reads, and its caller must release it.
 */
package com.facebook.videotranscoderlib.video.common;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.facebook.debug.log.BLog;

import java.io.File;
import java.io.IOException;

public class VideoMetaDataUtil {
  public static final String TAG = "VideoSessionUtil";

  @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
  public static long getClipDurationMillis(File input) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      try {
        retriever.setDataSource(input.getAbsolutePath());
      } catch (Exception e) {
        BLog.d(TAG, "Cannot setDataSource. File is corrupted or incomplete.", e);
        // Rethrown after logging so the caller sees the failure; the finally block still releases
        // the retriever.
        throw e;
      }
      return getClipDurationMillis(retriever);
    } finally {
      release(retriever);
    }
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
  public static long getClipDurationMillis(String input) {
    // Wraps the path in a File and delegates, so the same logging and release apply.
    return getClipDurationMillis(new File(input));
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
  public static VideoMetaData getClipMetaData(File input) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      try {
        retriever.setDataSource(input.getAbsolutePath());
      } catch (Exception e) {
        BLog.d(TAG, "Cannot setDataSource. File is corrupted or incomplete.", e);
        throw e;
      }
      VideoMetaData metadata = new VideoMetaData();
      String clipDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // The duration text is in milliseconds, so "3000" becomes 3000L; because an absent key also
      // gives 0, a result of 0 cannot tell an empty clip from missing metadata.
      metadata.durationMs = clipDuration != null ? Long.valueOf(clipDuration) : 0L;
      String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
      metadata.width = width != null ? Integer.valueOf(width) : 0;
      String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
      metadata.height = height != null ? Integer.valueOf(height) : 0;
      return metadata;
    } finally {
      release(retriever);
    }
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
  public static long getClipDurationMillis(MediaMetadataRetriever retriever) {
    String clipDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    return clipDuration != null ? Long.valueOf(clipDuration) : 0L;
  }

  /**
   * Frees the retriever's native resources; a failure to do so is only logged.
   */
  public static void release(MediaMetadataRetriever retriever) {
    try {
      // A failure here is only logged, so release never throws IOException into the finally blocks
      // above.
      retriever.release();
    } catch (IOException e) {
      BLog.d(TAG, "Cannot release the retriever.", e);
    }
  }

  public static class VideoMetaData {
    public long durationMs;
    public int height;
    public int width;
  }
}
