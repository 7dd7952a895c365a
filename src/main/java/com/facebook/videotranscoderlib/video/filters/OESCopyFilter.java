/*
 * Draws an external OES texture as a four-vertex triangle strip, using the position and texture
 * vertex buffers from VideoFilterParams and a 4x4 transform matrix from the caller. initProgram
 * looks up the matrix uniform, and draw depends on it.
 */
package com.facebook.videotranscoderlib.video.filters;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.facebook.videotranscoderlib.filter.Filter;
import com.facebook.videotranscoderlib.video.render.VideoFilterParams;

public class OESCopyFilter extends VideoFilter {
  private int transformMatrixLocation;

  public OESCopyFilter() {
    super(null, Filter.OES);
  }

  @Override
  public void initProgram() {
    transformMatrixLocation = GLES20.glGetUniformLocation(mProgram, "transformMatrix");
  }

  public void draw(int textureId, VideoFilterParams params, float[] transformMatrix) {
    GLES20.glUseProgram(getProgram());
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    // The texture is bound on texture unit 0 to the external-OES target, not GL_TEXTURE_2D.
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

    // The stride is 2 * 4 = 8 bytes, which is two four-byte floats per vertex.
    GLES20.glVertexAttribPointer(
        mPositionHandle,
        2,
        GLES20.GL_FLOAT,
        false,
        2 * 4,
        params.surfaceVerticesBuffer);

    GLES20.glVertexAttribPointer(
        mTransformedTextureCoordHandle,
        2,
        GLES20.GL_FLOAT,
        false,
        2 * 4,
        params.textureVerticesBuffer);

    // Both texture-coordinate attributes read the same buffer.
    GLES20.glVertexAttribPointer(
        mStaticTextureCoordHandle,
        2,
        GLES20.GL_FLOAT,
        false,
        2 * 4,
        params.textureVerticesBuffer);

    GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrix, 0);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
  }
}
