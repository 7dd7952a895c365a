/*
 * Builds the transcode handler and refuses any platform below Jelly Bean MR2, because the only
 * handler it creates targets that API level.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.os.Build;

import com.facebook.videotranscoderlib.util.Preconditions;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaCodecFactory;

public class VideoTranscodeHandlerFactory {

  private MediaCodecFactory mediaCodecFactory;

  public VideoTranscodeHandlerFactory(MediaCodecFactory mediaCodecFactory) {
    this.mediaCodecFactory = mediaCodecFactory;
  }

  public TranscodeHandler create() {
    Preconditions.checkArgument(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2);
    // Every handler this factory creates receives the same codec factory.
    return new SurfaceTranscodeHandler(mediaCodecFactory);
  }

}
