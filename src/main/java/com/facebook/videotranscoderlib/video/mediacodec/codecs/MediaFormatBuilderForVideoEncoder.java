/*
 * Fluent builder that fills a video MediaFormat with the keys an encoder needs. build returns the
 * same mutable format each time, so a later setter call also changes any format already handed
 * out.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

import android.media.MediaFormat;

/**
 * Builds the MediaFormat a video encoder is configured with.
 */
public class MediaFormatBuilderForVideoEncoder {
  private final MediaFormat format;

  public MediaFormatBuilderForVideoEncoder(
      Constants.MediaCodecType type, int width, int height, int colorFormat) {
    format = MediaFormat.createVideoFormat(type.value, width, height);
    // The colour format must match how frames reach the encoder; a SURFACE-fed encoder needs
    // MediaCodec's surface colour format.
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
  }

  public MediaFormatBuilderForVideoEncoder setTargetBitRate(int bitRate) {
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
    return this;
  }

  public MediaFormatBuilderForVideoEncoder setIFrameInterval(int seconds) {
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, seconds);
    return this;
  }

  public MediaFormatBuilderForVideoEncoder setFrameRate(int frameRate) {
    format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
    return this;
  }

  public MediaFormat build() {
    return format;
  }
}
