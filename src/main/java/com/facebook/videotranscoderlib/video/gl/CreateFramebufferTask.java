/*
 * Runnable that, when run, builds a square offscreen framebuffer whose edge is context.size and
 * installs it in the context.
 */
package com.facebook.videotranscoderlib.video.gl;

final class CreateFramebufferTask implements Runnable {
  final GLRenderContext context;

  CreateFramebufferTask(GLRenderContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    context.setOffscreenFramebuffer(new GLOffscreenFramebuffer(context.size));
  }
}
