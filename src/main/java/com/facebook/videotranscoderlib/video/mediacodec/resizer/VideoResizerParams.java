package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.graphics.RectF;

import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.util.Preconditions;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoOperationProgressListener;

import java.io.File;

public class VideoResizerParams {

  /**
   * Input file.
   */
  public final File inputFile;

  /**
   * Output file.
   */
  public final File outputFile;

  /**
   * Crop rectangle.
   */
  public final RectF cropRect;

  /**
   * Start point of the video in milliseconds.
   */
  public final int startTimeMs;

  /**
   * End point of the video in milliseconds.
   */
  public final int endTimeMs;

  /**
   * The progress listener.
   */
  public final VideoOperationProgressListener progressListener;

  /**
   * PendingMedia object.
   */
  public final PendingMedia pendingMedia;

  /**
   * Video transcoding filter.
   */
  public final VideoFilter filter;

  /**
   * Input file, output file, pending media and filter must be non-null or construction fails.
   * Later setter calls on the builder do not change this object, though cropRect stays the same
   * RectF instance.
   */
  VideoResizerParams(VideoResizerParamsBuilder builder) {
    inputFile = Preconditions.checkNotNull(builder.getInputFile());
    outputFile = Preconditions.checkNotNull(builder.getOutputFile());
    // Crop rectangle, times and listener are taken unchecked, so a null or the builder defaults
    // pass through.
    cropRect = builder.getCropRect();
    startTimeMs = builder.getStartTimeMs();
    endTimeMs = builder.getEndTimeMs();
    progressListener = builder.getProgressListener();
    pendingMedia = Preconditions.checkNotNull(builder.getPendingMedia());
    filter = Preconditions.checkNotNull(builder.getFilter());
  }

  /**
   * Creates new parameters builder with default values.
   */
  public static VideoResizerParamsBuilder newBuilder() {
    return new VideoResizerParamsBuilder();
  }

}
