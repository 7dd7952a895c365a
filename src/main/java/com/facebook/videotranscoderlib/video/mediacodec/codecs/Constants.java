/*
 * Holds the codec enums. MediaCodecType.value is the MIME string passed to MediaCodec and
 * MediaFormat, and SURFACE makes MediaCodecFactory create an encoder input surface.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

public class Constants {

  /**
   * Codec types by their MIME type.
   */
  public enum MediaCodecType {
    CODEC_VIDEO_H264("video/avc");

    public final String value;

    MediaCodecType(String value) {
      this.value = value;
    }
  }

  /**
   * How an encoder is fed: SURFACE takes frames drawn into its input surface.
   */
  public enum MediaCodecInputType {
    SURFACE
  }
}
