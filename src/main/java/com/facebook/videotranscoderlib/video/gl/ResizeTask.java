/*
 * Runnable that applies a new size to the context and its renderer.
 */
package com.facebook.videotranscoderlib.video.gl;

final class ResizeTask implements Runnable {
  final GLRenderContext context;
  final int size;

  ResizeTask(GLRenderContext context, int size) {
    this.context = context;
    this.size = size;
  }

  @Override
  public void run() {
    // With context.size 512, a size of 512 skips everything, while 1024 is stored before
    // renderer.resize(1024) is called.
    if (size != context.size) {
      context.size = size;
      context.renderer.resize(size);
    }
  }
}
