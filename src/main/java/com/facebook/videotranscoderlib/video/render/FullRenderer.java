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

  protected GLOffscreenFramebuffer mOffscreenBuffer1;
  protected GLOffscreenFramebuffer mOffscreenBuffer2;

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
    // Buffer 1 receives the copied input frame. Buffer 2 holds the filtered frame only in YUV
    // mode.
    mOffscreenBuffer1 = new GLOffscreenFramebuffer(viewportScale);
    mOffscreenBuffer2 = new GLOffscreenFramebuffer(viewportScale);
    mFilter.getProgram();
    yuvFilter.getProgram();

    mVideoFilterParams = VideoFilterUtil.createDefaultVideoFilterParams();
    mYuvFilterParams = VideoFilterUtil.createYuvFilterParams();
  }

  @Override
  public void resize(int viewportScale) {
    mOffscreenBuffer1.resize(viewportScale);
    mOffscreenBuffer2.resize(viewportScale);
  }

  @Override
  protected GLFramebuffer getTransientInputFramebuffer(GLFramebuffer finalOutputBuffer) {
    return mOffscreenBuffer1;
  }

  @Override
  protected void finishRender(GLFramebuffer finalOutputBuffer) {
    int inputTexId = mOffscreenBuffer1.getTexture();

    // In YUV mode the filter draws into buffer 2, then the YUV conversion draws that into the
    // final buffer. Otherwise the filter draws straight to the final buffer.
    if (useYUV) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOffscreenBuffer2.getFramebuffer());
      mFilter.draw(inputTexId, mVideoFilterParams);
      inputTexId = mOffscreenBuffer2.getTexture();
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
