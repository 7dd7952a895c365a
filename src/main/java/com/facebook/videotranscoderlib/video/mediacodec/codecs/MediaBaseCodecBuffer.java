/*
 * Pairs a codec buffer index with its ByteBuffer and BufferInfo, so MediaCodecWrapper can queue or
 * release the buffer by index later. The index must stay the one the codec returned.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * A buffer dequeued from a MediaCodec. An output format change comes as a buffer with a negative
 * index and no data.
 */
public class MediaBaseCodecBuffer implements CodecBuffer {
  /**
   * Holds MediaCodec.INFO_OUTPUT_FORMAT_CHANGED for a format-change marker, whose byteBuffer is
   * null.
   */
  final int index;
  private final ByteBuffer byteBuffer;
  private final MediaCodec.BufferInfo bufferInfo;

  MediaBaseCodecBuffer(int index, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
    this.index = index;
    this.byteBuffer = byteBuffer;
    this.bufferInfo = bufferInfo;
  }

  public boolean isDataBuffer() {
    return index >= 0;
  }

  @Override
  public ByteBuffer getByteBuffer() {
    return byteBuffer;
  }

  @Override
  public MediaCodec.BufferInfo getBufferInfo() {
    return bufferInfo;
  }

  @Override
  public void setBufferInfoData(int offset, int size, long presentationTimeUs, int flags) {
    // Changes the held BufferInfo in place; MediaCodecWrapper.queueInputBuffer reads these values
    // back when it queues the buffer.
    bufferInfo.set(offset, size, presentationTimeUs, flags);
  }
}
