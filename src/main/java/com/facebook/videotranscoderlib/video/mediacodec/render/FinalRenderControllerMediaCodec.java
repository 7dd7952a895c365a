/*
 * Renders a pending media's stitched clip into its rendered-video path with a
 * VideoResizeOperation, and lets other threads cancel the render or wait for it to end. render
 * builds the operation from platform-backed parts, passes itself as the progress listener, runs
 * it, and maps the outcome to a MediaCodecRenderStatus. cancel and isCanceled forward to the
 * stored operation, and waitUntilRenderFinished blocks on a one-shot latch that render releases
 * however it ends.
 */
package com.facebook.videotranscoderlib.video.mediacodec.render;

import android.content.Context;

import com.facebook.debug.log.BLog;
import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.util.ThreadUtil;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.gl.GLRenderContext;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoOperationProgressListener;
import com.facebook.videotranscoderlib.video.mediacodec.codecs.MediaCodecFactory;
import com.facebook.videotranscoderlib.video.mediacodec.extract.DefaultVideoMetadataExtractor;
import com.facebook.videotranscoderlib.video.mediacodec.extract.VideoTrackExtractor;
import com.facebook.videotranscoderlib.video.mediacodec.muxers.PlatformBasedCodecMuxer;
import com.facebook.videotranscoderlib.video.mediacodec.resizer.VideoResizeCodecInitException;
import com.facebook.videotranscoderlib.video.mediacodec.resizer.VideoResizeException;
import com.facebook.videotranscoderlib.video.mediacodec.resizer.VideoResizeOperation;
import com.facebook.videotranscoderlib.video.mediacodec.resizer.VideoResizerParams;
import com.facebook.videotranscoderlib.video.mediacodec.resizer.VideoTranscodeHandlerFactory;
import com.facebook.videotranscoderlib.video.render.CancelableRenderController;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Controller interface to cancel & wait for rendering.
 */
public class FinalRenderControllerMediaCodec implements VideoOperationProgressListener,
    CancelableRenderController {

  /**
   * Progress value reported once rendering completes.
   */
  public static final int MAX_RENDER_PROGRESS = 45;

  private static final Class<?> logTag = FinalRenderControllerMediaCodec.class;

  /**
   * Null until render runs, so isCanceled returns false and cancel does nothing before that point.
   * Volatile, as cancel comes from another thread than the one rendering.
   */
  private volatile VideoResizeOperation resizeOperation;
  /**
   * Counted down in render's finally on success, cancellation or exception, so waiters are always
   * released; a latch cannot be reset, so after the first render it never blocks again.
   */
  private final CountDownLatch renderLatch = new CountDownLatch(1);
  private final PendingMedia pendingMedia;

  public FinalRenderControllerMediaCodec(PendingMedia pendingMedia) {
    this.pendingMedia = pendingMedia;
  }

  public MediaCodecRenderStatus render(Context context, VideoFilter filter) {
    MediaCodecFactory factory = new MediaCodecFactory();
    // Stored before run starts so that a cancel from another thread during the run reaches this
    // operation.
    resizeOperation = new VideoResizeOperation(
        context,
        new DefaultVideoMetadataExtractor(context),
        new VideoTrackExtractor(factory),
        new PlatformBasedCodecMuxer(),
        new VideoTranscodeHandlerFactory(factory),
        ThreadUtil.getInstance()
        );

    ClipInfo clipInfo = pendingMedia.getStitchedClipInfo();
    VideoResizerParams params = VideoResizerParams.newBuilder()
        .setInputFile(new File(clipInfo.getVideoFilePath()))
        .setFilter(filter)
        .setOutputFile(new File(pendingMedia.getRenderedVideoFilePath()))
        .setStartTimeMs(clipInfo.getStartTime())
        .setEndTimeMs(clipInfo.getEndTime())
        .setPendingMedia(pendingMedia)
        .setProgressListener(this)
        .build();

    try {
      resizeOperation.run(params);

      // After a canceled run the file at the rendered path is deleted; whether delete succeeded is
      // only logged and does not change the returned status.
      if (resizeOperation.isCanceled()) {
        boolean deleted = new File(pendingMedia.getRenderedVideoFilePath()).delete();
        BLog.d(logTag, "Canceled video deleted? %s", deleted);

        return MediaCodecRenderStatus.CANCELLED;
      } else {
        return MediaCodecRenderStatus.SUCCESS;
      }
    } catch (VideoResizeCodecInitException e) {
      // Codec setup failures map to FAILED_TO_INIT_CODEC and any other VideoResizeException to
      // MISC_FAILURE; unchecked exceptions still propagate after the latch is released.
      BLog.d(logTag, "Video render failed to init codecs", e);
      return MediaCodecRenderStatus.FAILED_TO_INIT_CODEC;
    } catch (VideoResizeException e) {
      BLog.d(logTag, "Video render failed", e);
      return MediaCodecRenderStatus.MISC_FAILURE;
    } finally {
      renderLatch.countDown();
    }
  }

  @Override
  public boolean isCanceled() {
    return resizeOperation == null ? false : resizeOperation.isCanceled();
  }

  @Override
  public void cancel() {
    if (resizeOperation != null) {
      resizeOperation.cancel();
    }
  }

  @Override
  public void waitUntilRenderFinished() {
    // An interrupt while waiting is rethrown as a RuntimeException that wraps the
    // InterruptedException.
    try {
      renderLatch.await();
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Every call throws, so callers must not ask this controller for a GL context.
   */
  @Override
  public GLRenderContext getRenderContext() {
    // rendering here does not use a GL render context
    throw new UnsupportedOperationException();
  }

  /**
   * Scales progress onto the first MAX_RENDER_PROGRESS points, so 0.5 gives (int) 22.5 = 22
   * because the cast truncates, and 1.0 gives 45.
   */
  @Override
  public void onProgressChanged(double progress) {
    pendingMedia.setProgress((int) (FinalRenderControllerMediaCodec.MAX_RENDER_PROGRESS * progress));
  }

  /**
   * Sets the full 45 on completion, which covers a final report that truncated lower, such as 0.99
   * giving 44.
   */
  @Override
  public void onCompleted() {
    pendingMedia.setProgress(FinalRenderControllerMediaCodec.MAX_RENDER_PROGRESS);
  }
}
