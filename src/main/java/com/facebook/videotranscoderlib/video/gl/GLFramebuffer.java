package com.facebook.videotranscoderlib.video.gl;

/**
 * GLFramebuffer abstracts the Framebuffer object and hides the complexity behind it.
 */
public interface GLFramebuffer {
  /**
   * Returns a GL framebuffer name; 0 is the default framebuffer.
   */
  int getFramebuffer();
}
