/*
 * Declares the steps of a decode-then-encode pass: set up the encoder, start the decoder from a
 * source format, feed and render decoder buffers, drain and release encoder output, and finish
 * with release.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.media.MediaFormat;

import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.mediacodec.base.CodecNotSupportedException;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaBaseCodecBuffer;

interface TranscodeHandler {

  /**
   * In SurfaceTranscodeHandler this call depends on setupEncoder having already run, despite the
   * order listed here.
   */
  void startDecoder(MediaFormat sourceFormat) throws CodecNotSupportedException;

  void setupEncoder(PendingMedia pendingMedia, VideoFilter filter) throws CodecNotSupportedException;

  MediaBaseCodecBuffer dequeueInputBuffer();

  void queueInputBuffer(MediaBaseCodecBuffer buffer);

  void renderDecodedFrame();

  MediaBaseCodecBuffer dequeueEncoderOutputBuffer();

  void releaseEncoderBuffer(MediaBaseCodecBuffer buffer);

  MediaFormat getOutputFormat();

  boolean isEndOfStream();

  void release();

}
