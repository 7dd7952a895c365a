package com.facebook.videotranscoderlib.video.common;

/**
 * Fields stay 0 when the retriever reports no value for them.
 */
public class VideoMetaDataUtil$VideoMetaData {
  public long durationMs;
  public int height;
  public int width;
}
