/*
 * Declares the steps for writing encoded audio and video samples into one output file: setting the
 * output path, registering each track's format, writing samples, setting orientation, and starting
 * and stopping.
 */
package com.facebook.videotranscoderlib.video.mediacodec.muxers;

import android.media.MediaFormat;

import com.facebook.videotranscoderlib.video.mediacodec.codecs.CodecBuffer;

import java.io.IOException;

/**
 * API to MediaMuxer class.
 */
public interface CodecMuxer {
  void configure(String outputFilePath) throws IOException;

  void setAudioMediaFormat(MediaFormat audioMediaFormat);

  void setVideoMediaFormat(MediaFormat videoMediaFormat);

  void writeAudioSampleData(CodecBuffer sampleData);

  void writeVideoSampleData(CodecBuffer sampleData);

  void start();

  void stop();

  void setOrientationHint(int orientationHint);
}
