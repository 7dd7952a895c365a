/*
 * Lets sample buffers be filled and read in one way: the data sits in getByteBuffer, and the
 * BufferInfo set through setBufferInfoData describes it.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Sample data with the MediaCodec.BufferInfo that says where it sits and when it plays.
 */
public interface CodecBuffer {
  ByteBuffer getByteBuffer();

  MediaCodec.BufferInfo getBufferInfo();

  void setBufferInfoData(int offset, int size, long presentationTimeUs, int flags);
}
