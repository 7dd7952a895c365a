package com.facebook.videotranscoderlib.video.render;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;

import com.facebook.videotranscoderlib.base.GLHelper;
import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.video.filters.OESCopyFilter;
import com.facebook.videotranscoderlib.video.gl.GLFramebuffer;
import com.facebook.videotranscoderlib.video.gl.GLRenderer;

/** Renderer that reads an input {@link android.graphics.SurfaceTexture} and draws out the frame */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class OESInputRenderer implements GLRenderer {

  private SurfaceTexture surfaceTexture;
  private int textureId;
  private boolean shouldUpdate = true;
  private final OESCopyFilter copyFilter = new OESCopyFilter();
  /**
   * A 4x4 matrix from the SurfaceTexture, refreshed on every render.
   */
  private final float[] transformMatrix = new float[16];
  private final OESParamsHelper paramsHelper = new OESParamsHelper();

  @Override
  public void init(int viewportSize) {
    // SurfaceTexture needs an external OES texture. This runs with a current GL context.
    textureId = GLHelper.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    surfaceTexture = new SurfaceTexture(textureId);
    copyFilter.getProgram();
  }

  /**
   * This method will be called when the current frame needs to be drawn. It is the responsibility
   * of the subclass to draw the current frame on the {@code finalOutputBuffer} buffer. The method
   * {@link OESInputRenderer#getTransientInputFramebuffer(GLFramebuffer)} was called to get the
   * buffer used by the subclass to transiently store the frame if it needs one.
   *
   * @param finalOutputBuffer Frame buffer that will be drawn on the surface.
   */
  protected void finishRender(GLFramebuffer finalOutputBuffer) {}

  /**
   * This method will be called before {@link OESInputRenderer#finishRender(GLFramebuffer)}. Subclass
   * must override it to give the transient input frame buffer that the input frame is copied into.
   *
   * @param finalOutputBuffer The final output frame buffer.
   * @return The {@code finalOutputBuffer} or a transient frame buffer.
   */
  protected abstract GLFramebuffer getTransientInputFramebuffer(GLFramebuffer finalOutputBuffer);

  @Override
  public void render(GLFramebuffer finalOutputBuffer) {
    // Clears whatever framebuffer is bound when render is called, not the output buffer.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    // A frame is latched every call, even when shouldUpdate is false. The transform matrix is read
    // afterwards because it belongs to the latched frame.
    surfaceTexture.updateTexImage();
    surfaceTexture.getTransformMatrix(transformMatrix);

    // When false, the transient buffer keeps its previous copy and finishRender redraws that.
    if (getShouldUpdate()) {
      GLFramebuffer outputBuffer = getTransientInputFramebuffer(finalOutputBuffer);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.getFramebuffer());
      copyFilter.draw(textureId, paramsHelper.getFilterParams(), transformMatrix);
    }

    // Runs whether or not a new frame was copied.
    finishRender(finalOutputBuffer);
  }

  public void setShouldUpdate(boolean should) {
    shouldUpdate = should;
  }

  /**
   * A no-op here; FullRenderer's override does not call it.
   */
  @Override
  public void resize(int viewportSize) {}

  @Override
  public void finish() {}

  /**
   * Set the parameters that this renderer will get the input buffer.
   *
   * @param clipInfo The parameters
   */
  public void setMediaExtractorClipInfo(ClipInfo clipInfo) {
    paramsHelper.setMediaExtractorClipInfo(clipInfo);
  }

  /**
   * Sets the clip info parameters.
   *
   * @param clipInfo The clip info parameters
   */
  public void setClipInfo(ClipInfo clipInfo) {
    paramsHelper.setClipInfo(clipInfo);
  }

  /**
   * @return The input surface through which this class receives the input.
   */
  public SurfaceTexture getInputSurfaceTexture() {
    return surfaceTexture;
  }

  /**
   * A renderer can manually update the input. Call this method if you want to update it.
   */
  public void resetCurrentTexture() {
    // Latches another frame outside of render; it does not copy it into any buffer.
    surfaceTexture.updateTexImage();
  }

  /**
   * Returns if the renderer should update the input surface/buffer.
   */
  public boolean getShouldUpdate() {
    return shouldUpdate;
  }
}
