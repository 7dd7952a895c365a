package com.facebook.videotranscoderlib.video.render;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.os.Build;

import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.filters.VideoFilterUtil;
import com.facebook.videotranscoderlib.video.gl.GLFramebuffer;
import com.facebook.videotranscoderlib.video.gl.GLOffscreenFramebuffer;

/**
 * Renderer that reads an input {@link android.graphics.SurfaceTexture} and draws out the frame to
 * an output surface with the appropriate color filter applied. When YUV output is used, an
 * intermediate framebuffer holds the filtered frame before the YUV conversion.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FullRenderer extends OESInputRenderer {

  protected GLOffscreenFramebuffer mInputBuffer;
  protected GLOffscreenFramebuffer mFilteredBuffer;

  protected VideoFilter mFilter;
  protected VideoFilter yuvFilter;

  protected boolean useYUV;

  protected VideoFilterParams mVideoFilterParams;
  protected VideoFilterParams mYuvFilterParams;

  /**
   * Filters are created here, but init must run on the GL thread before render, resize or
   * finishRender touch the buffers.
   */
  public FullRenderer() {
    super();
    yuvFilter = VideoFilterUtil.createYUVFilter();
    mFilter = VideoFilterUtil.createNormalFilter();
  }

  @Override
  public void init(int viewportScale) {
    super.init(viewportScale);
    // The input buffer receives the copied input frame. The filtered buffer holds the filtered
    // frame only in YUV mode.
    mInputBuffer = new GLOffscreenFramebuffer(viewportScale);
    mFilteredBuffer = new GLOffscreenFramebuffer(viewportScale);
    mFilter.getProgram();
    yuvFilter.getProgram();

    mVideoFilterParams = VideoFilterUtil.createDefaultVideoFilterParams();
    mYuvFilterParams = VideoFilterUtil.createYuvFilterParams();
  }

  @Override
  public void resize(int viewportScale) {
    mInputBuffer.resize(viewportScale);
    mFilteredBuffer.resize(viewportScale);
  }

  @Override
  protected GLFramebuffer getTransientInputFramebuffer(GLFramebuffer finalOutputBuffer) {
    return mInputBuffer;
  }

  @Override
  protected void finishRender(GLFramebuffer finalOutputBuffer) {
    int inputTexId = mInputBuffer.getTexture();

    // In YUV mode the filter draws into the filtered buffer, then the YUV conversion draws that
    // into the final buffer. Otherwise the filter draws straight to the final buffer.
    if (useYUV) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFilteredBuffer.getFramebuffer());
      mFilter.draw(inputTexId, mVideoFilterParams);
      inputTexId = mFilteredBuffer.getTexture();
    }

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, finalOutputBuffer.getFramebuffer());

    if (useYUV) {
      yuvFilter.draw(inputTexId, mYuvFilterParams);
    } else {
      mFilter.draw(inputTexId, mVideoFilterParams);
    }
  }

  /**
   * This is one-way: nothing here turns YUV output back off.
   */
  public void setUseYUV() {
    useYUV = true;
  }

  /**
   * The new filter is used from the next finishRender.
   */
  public void setFilter(VideoFilter newFilter) {
    mFilter = newFilter;
  }
}
