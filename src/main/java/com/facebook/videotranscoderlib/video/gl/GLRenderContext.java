/*
 * The constructor sets the view to OpenGL ES 2 and to on-demand rendering, so frames are drawn
 * only after requestRender. onSurfaceCreated initialises the renderer at size and then tells the
 * controller. onSurfaceChanged runs a ResizeTask with the smaller side. onDrawFrame renders only
 * when controller.preRender returns true, and always calls postRender. setController must be
 * called before the view's GL thread or pause and resume use the controller, because nothing
 * checks it for null.
 */
package com.facebook.videotranscoderlib.video.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a GLRenderer on the GL thread of a GLSurfaceView, under the control of a RenderController.
 * Frames are drawn on request into the offscreen framebuffer when one is set, else into the view.
 */
public class GLRenderContext implements GLSurfaceView.Renderer {
  int size;
  final GLRenderer renderer;
  private final GLSurfaceView view;
  private final GLFramebuffer defaultFramebuffer = new DefaultFramebuffer(this);
  private RenderController controller;
  private GLOffscreenFramebuffer offscreenFramebuffer;

  public GLRenderContext(GLSurfaceView view, GLRenderer renderer, int size) {
    this.view = view;
    this.renderer = renderer;
    this.size = size;
    // GLSurfaceView requires this order: the client version before setRenderer, and the render
    // mode after it.
    view.setEGLContextClientVersion(2);
    view.setRenderer(this);
    view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  void setController(RenderController controller) {
    this.controller = controller;
  }

  /**
   * Runs on the GL thread; null draws into the view again.
   */
  void setOffscreenFramebuffer(GLOffscreenFramebuffer framebuffer) {
    offscreenFramebuffer = framebuffer;
  }

  public void requestRender() {
    view.requestRender();
  }

  public void pause() {
    view.onPause();
    controller.onPause();
  }

  public void resume() {
    view.onResume();
    controller.onResume();
  }

  public void finish() {
    // Queued so the teardown runs on the GL thread, where the renderer's GL objects belong.
    view.queueEvent(new Runnable() {
      @Override
      public void run() {
        controller.onFinish();
        renderer.finish();
      }
    });
  }

  @Override
  public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    renderer.init(size);
    controller.onInit();
  }

  @Override
  public void onSurfaceChanged(GL10 unused, int width, int height) {
    new ResizeTask(this, Math.min(width, height)).run();
  }

  @Override
  public void onDrawFrame(GL10 unused) {
    if (controller.preRender()) {
      renderer.render(offscreenFramebuffer != null ? offscreenFramebuffer : defaultFramebuffer);
    }
    controller.postRender();
  }
}
