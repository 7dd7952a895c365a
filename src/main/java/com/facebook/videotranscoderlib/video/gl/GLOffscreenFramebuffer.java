/*
 * Owns a square RGBA texture attached as color attachment 0 of a GL framebuffer object, so drawing
 * into the framebuffer fills a texture that later passes can sample through getTexture. The
 * constructor creates and binds both and sets the viewport, resize swaps in a texture with a new
 * edge length, and cleanup deletes both. Every method but the getters issues GLES20 calls, so a
 * current GL context is needed on the calling thread.
 */
package com.facebook.videotranscoderlib.video.gl;

import android.opengl.GLES20;

import com.facebook.videotranscoderlib.base.GLHelper;

public class GLOffscreenFramebuffer implements GLFramebuffer {

  private int texture;
  private int framebuffer;
  /**
   * Edge length in pixels; the texture's width and height are both set to it.
   */
  private int size;

  public GLOffscreenFramebuffer(int size) {
    this.size = size;
    int[] fbo = new int[1];
    GLES20.glGenFramebuffers(1, fbo, 0);
    this.framebuffer = fbo[0];
    this.texture = GLHelper.createTexture(GLES20.GL_TEXTURE_2D);
    // Level 0 storage of size by size RGBA bytes with null data, so its contents start undefined;
    // for size 256 that is 256*256*4 = 262144 bytes.
    GLES20.glTexImage2D(
        GLES20.GL_TEXTURE_2D,
        0,
        GLES20.GL_RGBA,
        size,
        size,
        0,
        GLES20.GL_RGBA,
        GLES20.GL_UNSIGNED_BYTE,
        null);
    // This framebuffer stays bound when the constructor returns, so draws go into it until another
    // one is bound.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    GLES20.glFramebufferTexture2D(
        GLES20.GL_FRAMEBUFFER,
        GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D,
        texture,
        0);
    GLES20.glViewport(0, 0, size, size);
  }

  @Override
  public int getFramebuffer() {
    return framebuffer;
  }

  public int getTexture() {
    return texture;
  }

  public void resize(int size) {
    // An unchanged size does nothing, which keeps the current texture and its contents.
    if (size != this.size) {
      this.size = size;
      int texture = GLHelper.createTexture(GLES20.GL_TEXTURE_2D);
      GLES20.glTexImage2D(
          GLES20.GL_TEXTURE_2D,
          0,
          GLES20.GL_RGBA,
          size,
          size,
          0,
          GLES20.GL_RGBA,
          GLES20.GL_UNSIGNED_BYTE,
          null);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
      GLES20.glFramebufferTexture2D(
          GLES20.GL_FRAMEBUFFER,
          GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D,
          texture,
          0);

      // The old texture is deleted only after the new one is attached, so the framebuffer never
      // refers to a deleted texture.
      GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
      this.texture = texture;
    }
  }

  public void cleanup() {
    // Binding 0 first leaves the default framebuffer bound, not the name about to be deleted.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    int[] fbos = new int[1];
    fbos[0] = framebuffer;
    GLES20.glDeleteFramebuffers(1, fbos, 0);

    fbos[0] = texture;
    GLES20.glDeleteTextures(1, fbos, 0);
  }
}
