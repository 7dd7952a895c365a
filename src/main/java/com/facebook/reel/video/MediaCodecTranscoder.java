package com.facebook.reel.video;

import android.content.Context;

import com.facebook.videotranscoderlib.VideoTranscoder;
import com.facebook.videotranscoderlib.VideoTranscoder.TranscoderResult;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.video.mediacodec.render.MediaCodecRenderStatus;

import java.io.File;
import java.io.IOException;

/**
 * Transcodes a recorded clip into the square video that is uploaded. Blocks the calling thread,
 * which must not be the main thread: decoded frames are announced there.
 */
public class MediaCodecTranscoder {
  private final Context context;
  VideoTranscoder transcoder;

  public MediaCodecTranscoder(Context context) {
    this.context = context;
    transcoder = new VideoTranscoder(context);
  }

  /**
   * Returns the path of the transcoded file, in the cache folder under the clip's name, so a retry
   * overwrites it.
   */
  public String transcodeVideo(VideoFileInfo info) throws IOException {
    File output = new File(context.getCacheDir(), "transcoded_" + new File(info.getPath()).getName());
    TranscoderResult result = transcoder.transcodeVideo(info, output.getPath());
    if (result.getStatus() != MediaCodecRenderStatus.SUCCESS) {
      throw new IOException("Transcoding " + info.getPath() + " failed: " + result.getStatus());
    }
    return result.getOutputVideo();
  }
}
