package com.facebook.videotranscoderlib.video.mediacodec.codecs;

/**
 * How an encoder is fed: SURFACE takes frames drawn into its input surface.
 */
public enum Constants$MediaCodecInputType {
  SURFACE
}
