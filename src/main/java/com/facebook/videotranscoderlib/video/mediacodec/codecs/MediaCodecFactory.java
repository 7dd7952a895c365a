/*
 * Wraps MediaCodec's create-then-configure sequence for encoders and decoders. It returns
 * MediaCodecWrapper instances that are configured but not yet started. An IOException from
 * creation or a RuntimeException from configure is rewrapped, so callers handle one checked type.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.facebook.videotranscoderlib.video.mediacodec.base.CodecNotSupportedException;

import java.io.IOException;

/**
 * Creates configured codecs; a codec the device cannot make or configure is reported as
 * CodecNotSupportedException.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaCodecFactory {

  /**
   * A SURFACE encoder gets its input surface here, between configure and start as MediaCodec
   * requires.
   */
  public MediaCodecWrapper createEncoderByType(
      String mimeType, MediaFormat format, Constants.MediaCodecInputType inputType)
      throws CodecNotSupportedException {
    try {
      MediaCodec codec = MediaCodec.createEncoderByType(mimeType);
      // CONFIGURE_FLAG_ENCODE makes this an encoder; with no output surface and no crypto, encoded
      // data comes back through output buffers.
      codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      Surface inputSurface =
          inputType == Constants.MediaCodecInputType.SURFACE ? codec.createInputSurface() : null;
      return new MediaCodecWrapper(codec, inputSurface);
    } catch (IOException | RuntimeException e) {
      throw new CodecNotSupportedException(e);
    }
  }

  /**
   * The decoder renders its frames into outputSurface.
   */
  public MediaCodecWrapper createDecoderByType(String mimeType, MediaFormat format, Surface outputSurface)
      throws CodecNotSupportedException {
    try {
      MediaCodec codec = MediaCodec.createDecoderByType(mimeType);
      // Flags 0 configures for decoding; frames released with render true go to outputSurface and
      // are not read from buffers.
      codec.configure(format, outputSurface, null, 0);
      return new MediaCodecWrapper(codec, null);
    } catch (IOException | RuntimeException e) {
      throw new CodecNotSupportedException(e);
    }
  }
}
