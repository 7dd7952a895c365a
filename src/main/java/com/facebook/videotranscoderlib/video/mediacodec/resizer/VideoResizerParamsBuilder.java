/*
 * Collects video resize settings through chained setters, each of which returns the builder. build
 * hands the builder to VideoResizerParams, which copies every value through the getters. That
 * constructor runs inputFile, outputFile, pendingMedia and filter through
 * Preconditions.checkNotNull, while cropRect, the two times and progressListener are taken as they
 * are.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.graphics.RectF;

import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoOperationProgressListener;

import java.io.File;

public class VideoResizerParamsBuilder {

  /**
   * These two fields are public, so callers can also assign them directly without using the
   * setters.
   */
  public File inputFile;
  public File outputFile;
  /**
   * Defaults to the rectangle from (0,0) to (1,1). The RectF is kept by reference, so later
   * changes to it reach every params object built from it.
   */
  private RectF cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
  private int startTimeMs = -1;
  /**
   * The start time defaults to -1 and the end time to -2. No range check happens here, so an end
   * that comes before the start is passed on unchanged.
   */
  private int endTimeMs = -2;
  private VideoOperationProgressListener progressListener;
  private PendingMedia pendingMedia;
  private VideoFilter filter;

  /**
   * The constructor is package-private, so outside code gets a builder from
   * VideoResizerParams.newBuilder().
   */
  VideoResizerParamsBuilder() {}

  public File getInputFile() {
    return inputFile;
  }

  public VideoResizerParamsBuilder setInputFile(File file) {
    this.inputFile = file;
    return this;
  }

  public File getOutputFile() {
    return outputFile;
  }

  public VideoResizerParamsBuilder setOutputFile(File file) {
    this.outputFile = file;
    return this;
  }

  public RectF getCropRect() {
    return cropRect;
  }

  public VideoResizerParamsBuilder setCropRect(RectF cropRect) {
    this.cropRect = cropRect;
    return this;
  }

  public int getStartTimeMs() {
    return startTimeMs;
  }

  public VideoResizerParamsBuilder setStartTimeMs(int startTimeMs) {
    this.startTimeMs = startTimeMs;
    return this;
  }

  public int getEndTimeMs() {
    return endTimeMs;
  }

  public VideoResizerParamsBuilder setEndTimeMs(int endTimeMs) {
    this.endTimeMs = endTimeMs;
    return this;
  }

  public VideoOperationProgressListener getProgressListener() {
    return progressListener;
  }

  public VideoResizerParamsBuilder setProgressListener(VideoOperationProgressListener progressListener) {
    this.progressListener = progressListener;
    return this;
  }

  public PendingMedia getPendingMedia() {
    return pendingMedia;
  }

  public VideoResizerParamsBuilder setPendingMedia(PendingMedia pendingMedia) {
    this.pendingMedia = pendingMedia;
    return this;
  }

  public VideoFilter getFilter() {
    return filter;
  }

  public VideoResizerParamsBuilder setFilter(VideoFilter filter) {
    this.filter = filter;
    return this;
  }

  public VideoResizerParams build() {
    return new VideoResizerParams(this);
  }

}
