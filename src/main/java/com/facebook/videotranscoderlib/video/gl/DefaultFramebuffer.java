/*
 * Framebuffer wrapper whose name is always 0, which in OpenGL ES selects the
 * window-system-provided default framebuffer.
 */
package com.facebook.videotranscoderlib.video.gl;

final class DefaultFramebuffer implements GLFramebuffer {
  final GLRenderContext context;

  DefaultFramebuffer(GLRenderContext context) {
    this.context = context;
  }

  @Override
  public int getFramebuffer() {
    return 0;
  }
}
