/*
 * run opens two MediaExtractors on the same file, one for the video track and one for audio, and
 * configures the muxer. It then drives a loop that feeds the decoder, renders decoded frames into
 * the encoder and writes encoder output to the muxer, until end of stream or cancel. The muxer
 * starts on the encoder's format-change marker. Audio is copied only after the video is done, and
 * only if the muxer started. cancel may be called from another thread through the volatile flag.
 * On every exit path, the finally block releases the handler, stops a started muxer and releases
 * both extractors.
 */
package com.facebook.videotranscoderlib.video.mediacodec.resizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;

import com.facebook.videotranscoderlib.util.ThreadUtil;
import com.facebook.videotranscoderlib.video.mediacodec.base.CodecNotSupportedException;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoMetadataExtractor;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoTranscoderException;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaBaseCodecBuffer;
import com.facebook.videotranscoderlib.video.mediacodec.extract.VideoTrackExtractor;
import com.facebook.videotranscoderlib.video.mediacodec.muxers.CodecMuxer;

import java.io.IOException;

/**
 * Transcodes the video track of a file between two times through a TranscodeHandler and muxes it,
 * with the audio track copied as it is, into the output file. Runs on the calling thread until
 * done or canceled.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoResizeOperation {
  private final Context context;
  private final VideoMetadataExtractor metadataExtractor;
  private final VideoTrackExtractor trackExtractor;
  private final CodecMuxer muxer;
  private final VideoTranscodeHandlerFactory handlerFactory;
  private volatile boolean canceled;

  public VideoResizeOperation(Context context, VideoMetadataExtractor metadataExtractor,
      VideoTrackExtractor trackExtractor, CodecMuxer muxer,
      VideoTranscodeHandlerFactory handlerFactory, ThreadUtil threadUtil) {
    this.context = context;
    this.metadataExtractor = metadataExtractor;
    this.trackExtractor = trackExtractor;
    this.muxer = muxer;
    this.handlerFactory = handlerFactory;
  }

  /**
   * A start time below 0 starts at the beginning and an end time of 0 or less runs to the end.
   * Frames between the key frame before the start and the start are decoded but not encoded.
   */
  public void run(VideoResizerParams params) throws VideoResizeException {
    Uri uri = Uri.fromFile(params.inputFile);
    MediaExtractor videoExtractor = new MediaExtractor();
    MediaExtractor audioExtractor = new MediaExtractor();
    TranscodeHandler handler = null;
    boolean muxerStarted = false;
    try {
      // A negative start clamps to 0; 1500 ms gives 1 500 000 us.
      long startUs = Math.max(0, params.startTimeMs) * 1000L;
      // Without an end time, the metadata duration only sets the progress length; endUs stays at
      // Long.MAX_VALUE, so input runs to the file's last sample.
      long endMs = params.endTimeMs > 0
          ? params.endTimeMs : metadataExtractor.extractVideoMetadata(uri).durationMs;
      long endUs = params.endTimeMs > 0 ? endMs * 1000L : Long.MAX_VALUE;
      // Example: start 2000 ms and end 5000 ms give 3 000 000 us, the denominator of the progress
      // fraction.
      long durationUs = endMs * 1000L - startUs;

      videoExtractor.setDataSource(context, uri, null);
      MediaFormat videoFormat = trackExtractor.selectVideoTrack(videoExtractor);
      // Seeking to the previous sync sample gives the decoder a key frame to start from, at or
      // before startUs.
      videoExtractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      audioExtractor.setDataSource(context, uri, null);
      // With no audio track this returns null, and the output holds video only.
      MediaFormat audioFormat = VideoTrackExtractor.selectTrack(audioExtractor, "audio/");

      // The audio format is added before the handler exists; the video format is added later, when
      // the encoder reports it.
      muxer.configure(params.outputFile.getPath());
      if (audioFormat != null) {
        muxer.setAudioMediaFormat(audioFormat);
      }
      TranscodeHandler newHandler = handlerFactory.create();
      newHandler.setupEncoder(params.pendingMedia, params.filter);
      newHandler.startDecoder(videoFormat);
      // handler is set only once both setup calls return, so finally releases only a handler that
      // finished setup.
      handler = newHandler;

      boolean inputDone = false;
      boolean outputDone = false;
      while (!outputDone && !canceled) {
        if (!inputDone) {
          // Null means no input buffer came free within the handler's wait; the loop goes on to
          // drain output before trying again.
          MediaBaseCodecBuffer input = handler.dequeueInputBuffer();
          if (input != null) {
            int size = videoExtractor.readSampleData(input.getByteBuffer(), 0);
            long timeUs = videoExtractor.getSampleTime();
            // A sample past endUs ends input just as the file's end does. The end-of-stream buffer
            // with size 0 still has to be queued, so the codec flushes its remaining frames.
            if (size < 0 || timeUs > endUs) {
              input.setBufferInfoData(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
              inputDone = true;
            } else {
              // Times are shifted so that output starts at 0: a sample at 2 033 000 us with a
              // start of 2 000 000 us is queued at 33 000.
              input.setBufferInfoData(0, size, timeUs - startUs, videoExtractor.getSampleFlags());
              videoExtractor.advance();
            }
            handler.queueInputBuffer(input);
          }
        }
        if (!handler.isEndOfStream()) {
          handler.renderDecodedFrame();
        }
        MediaBaseCodecBuffer output = handler.dequeueEncoderOutputBuffer();
        if (output == null) {
          // Nothing is ready from the encoder yet, so the loop goes round to feed more input.
          continue;
        }
        if (!output.isDataBuffer()) {
          // The marker carries no data, so the video format comes from the encoder. The muxer
          // starts only after both formats are set, and samples may be written only after that.
          muxer.setVideoMediaFormat(handler.getOutputFormat());
          muxer.start();
          muxerStarted = true;
          continue;
        }
        MediaCodec.BufferInfo info = output.getBufferInfo();
        // Codec config data is not written as a sample, and empty buffers, such as a bare
        // end-of-stream, carry nothing to write.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
          muxer.writeVideoSampleData(output);
          if (params.progressListener != null && durationUs > 0) {
            // Example: a sample at 1 500 000 us in a 3 000 000 us range reports 0.5; Math.min
            // holds the value at 1 for samples past the range.
            params.progressListener.onProgressChanged(
                Math.min(1.0, info.presentationTimeUs / (double) durationUs));
          }
        }
        outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        // Every dequeued data buffer goes back to the encoder, written or not, so the encoder
        // never runs out of output buffers.
        handler.releaseEncoderBuffer(output);
      }

      // Audio is written only after all the video, and only into a started muxer; a canceled run
      // skips the remaining audio.
      if (audioFormat != null && muxerStarted) {
        // The previous sync sample can lie before startUs; such samples are skipped by the timeUs
        // >= startUs check below.
        audioExtractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        DirectCodecBuffer sample = new DirectCodecBuffer();
        while (!canceled) {
          int size = audioExtractor.readSampleData(sample.getByteBuffer(), 0);
          long timeUs = audioExtractor.getSampleTime();
          if (size < 0 || timeUs > endUs) {
            break;
          }
          if (timeUs >= startUs) {
            sample.setBufferInfoData(0, size, timeUs - startUs, audioExtractor.getSampleFlags());
            muxer.writeAudioSampleData(sample);
          }
          audioExtractor.advance();
        }
      }
      // A canceled run returns normally, but without calling onCompleted.
      if (params.progressListener != null && !canceled) {
        params.progressListener.onCompleted();
      }
    } catch (CodecNotSupportedException e) {
      // This catch comes before the broader VideoTranscoderException clause, which Java requires
      // for a subclass, so codec-creation failures keep their own type.
      throw new VideoResizeCodecInitException(e);
    } catch (IOException | VideoTranscoderException e) {
      throw new VideoResizeException(e);
    } finally {
      if (handler != null) {
        // The handler is released before the muxer stops.
        handler.release();
      }
      if (muxerStarted) {
        muxer.stop();
      }
      videoExtractor.release();
      audioExtractor.release();
    }
  }

  public void cancel() {
    // Takes effect at the next loop check; a run already past its loops finishes normally.
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }
}
