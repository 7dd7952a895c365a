/*
 * Prepares one OpenGL ES 2.0 texture for sampling; it needs a current GL context on the calling
 * thread, and nothing here deletes the texture.
 */
package com.facebook.videotranscoderlib.base;

import android.opengl.GLES20;

public class GLHelper {

  /**
   * Creates a linearly filtered, edge-clamped texture and leaves it bound to target.
   */
  public static int createTexture(int target) {
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    GLES20.glBindTexture(target, textures[0]);
    // LINEAR replaces the mipmapped default minifying filter, which would leave a texture without
    // mipmaps incomplete.
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    return textures[0];
  }
}
