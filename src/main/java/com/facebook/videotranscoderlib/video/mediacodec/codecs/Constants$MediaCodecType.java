package com.facebook.videotranscoderlib.video.mediacodec.codecs;

/**
 * Codec types by their MIME type.
 */
public enum Constants$MediaCodecType {
  CODEC_VIDEO_H264("video/avc");

  public final String value;

  Constants$MediaCodecType(String value) {
    this.value = value;
  }
}
