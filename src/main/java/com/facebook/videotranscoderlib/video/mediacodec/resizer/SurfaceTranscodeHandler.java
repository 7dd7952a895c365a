/*
 * Transcodes video through surfaces instead of byte buffers: the decoder renders frames into the
 * output surface, which draws them with the filter into the input surface of an H.264 encoder.
 * Calls must come in order: setupEncoder first, because startDecoder takes its surface from
 * outputSurface, then the input, render and encoder-output loop until isEndOfStream, then release.
 * The encoder, decoder, surface and end flag are shared across these calls.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.video.VideoConstants;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.mediacodec.base.CodecNotSupportedException;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.Constants;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaBaseCodecBuffer;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaCodecFactory;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaCodecWrapper;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaFormatBuilderForVideoEncoder;
import com.facebook.videotranscoderlib.video.mediacodec.render.TranscodeOutputSurfaceForJBMR2;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
final class SurfaceTranscodeHandler implements TranscodeHandler {

  private final MediaCodecFactory codecFactory;
  private MediaCodecWrapper encoder;
  private MediaCodecWrapper decoder;
  private TranscodeOutputSurfaceForJBMR2 outputSurface;
  /**
   * Becomes true only when the decoder emits its end-of-stream buffer, so it marks the end of
   * decoding while encoder output may still be pending.
   */
  private boolean outputEos;

  SurfaceTranscodeHandler(MediaCodecFactory codecFactory) {
    this.codecFactory = codecFactory;
  }

  @Override
  public final void setupEncoder(PendingMedia pendingMedia, VideoFilter filter) throws CodecNotSupportedException {
    // Square RENDER_SIZE by RENDER_SIZE output with the surface color format, so the encoder takes
    // its frames from a Surface rather than from input buffers.
    MediaFormat outputFormat = new MediaFormatBuilderForVideoEncoder(
      Constants.MediaCodecType.CODEC_VIDEO_H264,
      VideoConstants.RENDER_SIZE, VideoConstants.RENDER_SIZE,
      MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
      .setTargetBitRate(VideoConstants.DEFAULT_BIT_RATE)
      .setIFrameInterval(VideoConstants.DEFAULT_IFRAME_INTERVAL)
      .setFrameRate(VideoConstants.DEFAULT_FRAME_RATE)
      .build();
    encoder = codecFactory.createEncoderByType(Constants.MediaCodecType.CODEC_VIDEO_H264.value, outputFormat, Constants.MediaCodecInputType.SURFACE);
    encoder.start();
    // Wraps the encoder's input surface together with the media and filter; startDecoder relies on
    // this object already existing.
    outputSurface = new TranscodeOutputSurfaceForJBMR2(encoder.getInputSurface(), pendingMedia, filter);
  }

  @Override
  public final void startDecoder(MediaFormat mediaFormat) throws CodecNotSupportedException {
    decoder = codecFactory.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME), mediaFormat, outputSurface.getSurface());
    decoder.start();
  }

  @Override
  public final MediaBaseCodecBuffer dequeueInputBuffer() {
    return decoder.dequeueNextInputBuffer(10000);
  }

  @Override
  public final void queueInputBuffer(MediaBaseCodecBuffer buffer) {
    decoder.queueInputBuffer(buffer);
  }

  @Override
  public final void renderDecodedFrame() {
    MediaBaseCodecBuffer outputBuffer = decoder.dequeueNextOutputBuffer(10000);
    if (outputBuffer != null && outputBuffer.isDataBuffer()) {
      MediaCodec.BufferInfo bufferInfo = outputBuffer.getBufferInfo();
      // Frames with a negative timestamp are released with render set to false and are not drawn
      // below.
      if (bufferInfo.presentationTimeUs >= 0) {
        decoder.releaseOutputBuffer(outputBuffer);
      } else {
        decoder.releaseOutputBuffer(outputBuffer, false);
      }
      if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        outputEos = true;
        // Surface input has no input buffers that could carry the end flag, so this call passes
        // end of stream to the encoder.
        encoder.signalEndOfInputStream();
      } else {
        boolean doRender = (bufferInfo.presentationTimeUs >= 0);
        if (doRender) {
          // Waits for the released frame to reach the surface, draws it, stamps its time and swaps
          // it into the encoder.
          outputSurface.awaitNewImage();
          outputSurface.drawImage();
          // Set the presentation time stamp from the buffer, so the encoder knows the actual pts.
          if (bufferInfo != null) {
            // Converts microseconds to nanoseconds; for example, a frame at 33,367 us is stamped
            // 33,367,000 ns.
            outputSurface.setPresentationTime(bufferInfo.presentationTimeUs * 1000L);
          }
          outputSurface.swapBuffers();
        }
      }
    }
  }

  @Override
  public final MediaBaseCodecBuffer dequeueEncoderOutputBuffer() {
    return encoder.dequeueNextOutputBuffer(10000);
  }

  @Override
  public final void releaseEncoderBuffer(MediaBaseCodecBuffer mediaBaseCodecBuffer) {
    encoder.releaseOutputBuffer(mediaBaseCodecBuffer);
  }

  @Override
  public final boolean isEndOfStream() {
    return outputEos;
  }

  @Override
  public final void release() {
    decoder.stop();
    encoder.stop();
    outputSurface.release();
  }

  @Override
  public final MediaFormat getOutputFormat() {
    return encoder.getOutputFormat();
  }

}
