/*
 * Thin layer over one MediaCodec. start must come before any dequeue. Input buffers are filled and
 * queued back by index, and every output buffer must be released after use or the codec runs out.
 * Buffer lookups use getInputBuffer and getOutputBuffer on Lollipop and later, and index the
 * arrays fetched on each call on older releases. stop both stops and releases the codec.
 */
package com.facebook.videotranscoderlib.video.mediacodec.codecs;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * A started or startable MediaCodec whose buffers come as MediaBaseCodecBuffers. Dequeue calls
 * return null when nothing is ready within the timeout (microseconds).
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaCodecWrapper {
  private final MediaCodec codec;
  private final Surface inputSurface;

  MediaCodecWrapper(MediaCodec codec, Surface inputSurface) {
    this.codec = codec;
    this.inputSurface = inputSurface;
  }

  public void start() {
    codec.start();
  }

  public Surface getInputSurface() {
    return inputSurface;
  }

  public MediaBaseCodecBuffer dequeueNextInputBuffer(long timeoutUs) {
    int index = codec.dequeueInputBuffer(timeoutUs);
    // A negative index, such as MediaCodec.INFO_TRY_AGAIN_LATER, means no input buffer came free
    // within the timeout.
    if (index < 0) {
      return null;
    }
    ByteBuffer buffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        ? codec.getInputBuffer(index) : codec.getInputBuffers()[index];
    return new MediaBaseCodecBuffer(index, buffer, new MediaCodec.BufferInfo());
  }

  public void queueInputBuffer(MediaBaseCodecBuffer buffer) {
    MediaCodec.BufferInfo info = buffer.getBufferInfo();
    // The offset, size, time and flags come from the BufferInfo the caller set through
    // setBufferInfoData.
    codec.queueInputBuffer(buffer.index, info.offset, info.size, info.presentationTimeUs, info.flags);
  }

  /**
   * A format change comes back as a buffer that is not a data buffer; changed buffer arrays need
   * nothing, since each buffer is looked up when it is dequeued.
   */
  public MediaBaseCodecBuffer dequeueNextOutputBuffer(long timeoutUs) {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    int index = codec.dequeueOutputBuffer(info, timeoutUs);
    if (index >= 0) {
      ByteBuffer buffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          ? codec.getOutputBuffer(index) : codec.getOutputBuffers()[index];
      return new MediaBaseCodecBuffer(index, buffer, info);
    }
    // Other negative codes, such as MediaCodec.INFO_TRY_AGAIN_LATER, give null.
    return index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ? new MediaBaseCodecBuffer(index, null, info) : null;
  }

  /**
   * Renders the buffer to the output surface, if the codec has one.
   */
  public void releaseOutputBuffer(MediaBaseCodecBuffer buffer) {
    releaseOutputBuffer(buffer, true);
  }

  public void releaseOutputBuffer(MediaBaseCodecBuffer buffer, boolean render) {
    // With render true, a decoder sends the frame to its configured surface, and with false it
    // drops it. After this the index belongs to the codec again and must not be used.
    codec.releaseOutputBuffer(buffer.index, render);
  }

  public void signalEndOfInputStream() {
    codec.signalEndOfInputStream();
  }

  /**
   * Stops and releases the codec; it cannot be started again.
   */
  public void stop() {
    codec.stop();
    // release follows stop. A released codec cannot be used again, and calling stop a second time
    // throws from MediaCodec.
    codec.release();
  }

  public MediaFormat getOutputFormat() {
    return codec.getOutputFormat();
  }
}
