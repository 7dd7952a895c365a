package com.facebook.videotranscoderlib.video.mediacodec.muxers;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.facebook.videotranscoderlib.video.mediacodec.codecs.CodecBuffer;

import java.io.IOException;

/**
 * CodecMuxer implementation which uses Android's apis directly.
 * See {@link MediaMuxer}.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class PlatformBasedCodecMuxer implements CodecMuxer {
  private MediaMuxer muxer;
  /**
   * Track indexes come from addTrack and stay 0 until the matching set...MediaFormat call.
   */
  private int audioTrackIndex;
  private int videoTrackIndex;

  @Override
  public void configure(String outputFile) throws IOException {
    muxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
  }

  @Override
  public void setAudioMediaFormat(MediaFormat audioMediaFormat) {
    // MediaMuxer accepts addTrack only before start.
    audioTrackIndex = muxer.addTrack(audioMediaFormat);
  }

  @Override
  public void setVideoMediaFormat(MediaFormat videoMediaFormat) {
    videoTrackIndex = muxer.addTrack(videoMediaFormat);
  }

  @Override
  public void writeAudioSampleData(CodecBuffer sampleData) {
    muxer.writeSampleData(audioTrackIndex, sampleData.getByteBuffer(), sampleData.getBufferInfo());
  }

  @Override
  public void writeVideoSampleData(CodecBuffer sampleData) {
    muxer.writeSampleData(videoTrackIndex, sampleData.getByteBuffer(), sampleData.getBufferInfo());
  }

  @Override
  public void start() {
    muxer.start();
  }

  @Override
  public void stop() {
    // The muxer is released after stopping and cannot be reused; writing another file needs
    // configure again. It is released even when stopping throws, as after a run that wrote no
    // sample.
    try {
      muxer.stop();
    } finally {
      muxer.release();
    }
  }

  @Override
  public void setOrientationHint(int orientationHint) {
    // MediaMuxer takes the hint only before start, in degrees: 0, 90, 180 or 270.
    muxer.setOrientationHint(orientationHint);
  }
}
