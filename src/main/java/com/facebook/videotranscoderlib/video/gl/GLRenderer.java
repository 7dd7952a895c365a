package com.facebook.videotranscoderlib.video.gl;

/**
 * A interface for the rendering callback implemented by the user
 */
public interface GLRenderer {

  /**
   * size is the same square edge length used for offscreen framebuffers.
   */
  void init(int size);

  void resize(int size);

  void render(GLFramebuffer framebuffer);

  void finish();
}
