/*
 * Runnable that, when run, installs a caller-supplied offscreen framebuffer in the context,
 * whereas CreateFramebufferTask builds its own.
 */
package com.facebook.videotranscoderlib.video.gl;

final class SetFramebufferTask implements Runnable {
  final GLRenderContext context;
  final GLOffscreenFramebuffer framebuffer;

  SetFramebufferTask(GLRenderContext context, GLOffscreenFramebuffer framebuffer) {
    this.context = context;
    this.framebuffer = framebuffer;
  }

  @Override
  public void run() {
    context.setOffscreenFramebuffer(framebuffer);
  }
}
