/*
 * Pairs one fixed off-heap byte buffer with a reusable MediaCodec.BufferInfo, so that sample bytes
 * travel together with their offset, size, timestamp and flags as a CodecBuffer.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.media.MediaCodec;

import com.facebook.videotranscoderlib.video.mediacodec.codecs.CodecBuffer;

import java.nio.ByteBuffer;

final class DirectCodecBuffer implements CodecBuffer {

  private final ByteBuffer byteBuffer;
  private final MediaCodec.BufferInfo bufferInfo;

  public DirectCodecBuffer() {
    // The buffer is allocated once at 1024 * 1024 = 1,048,576 bytes. Its capacity never grows, and
    // every getByteBuffer call returns this same buffer.
    byteBuffer = ByteBuffer.allocateDirect(1024 * 1024);
    bufferInfo = new MediaCodec.BufferInfo();
  }

  @Override
  public final ByteBuffer getByteBuffer() {
    return byteBuffer;
  }

  @Override
  public final MediaCodec.BufferInfo getBufferInfo() {
    return bufferInfo;
  }

  @Override
  public final void setBufferInfoData(int offset, int size, long presentationTimeUs, int flags) {
    bufferInfo.set(offset, size, presentationTimeUs, flags);
  }

}
