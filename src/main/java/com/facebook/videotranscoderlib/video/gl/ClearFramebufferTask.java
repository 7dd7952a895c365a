/*
 * Runnable that, when run, clears the context's offscreen framebuffer by passing null to
 * setOffscreenFramebuffer.
 */
package com.facebook.videotranscoderlib.video.gl;

final class ClearFramebufferTask implements Runnable {
  final GLRenderContext context;

  ClearFramebufferTask(GLRenderContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    context.setOffscreenFramebuffer(null);
  }
}
