/*
 * Owns an EGL display, context and window surface built over the encoder's input Surface, plus a
 * SurfaceTexture-backed Surface for the decoder. For each frame, the caller calls awaitNewImage,
 * drawImage, setPresentationTime and swapBuffers in that order. These calls must run on the
 * constructing thread, because the context is current only there. awaitNewImage waits on the
 * listener's frameLock and clears its frameAvailable flag. release tears down the renderer, then
 * the surfaces, then EGL.
 */
package com.facebook.videotranscoderlib.video.mediacodec.render;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.video.VideoConstants;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.gl.GLFramebuffer;
import com.facebook.videotranscoderlib.video.render.FullRenderer;

/**
 * Draws decoded frames into an encoder's input surface. The decoder renders into getSurface();
 * each frame is then turned, mirrored and cropped to a square by a FullRenderer with the clip's
 * orientation, filtered, stamped and swapped to the encoder. GL runs on the constructing thread.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TranscodeOutputSurfaceForJBMR2 implements FrameRenderer, GLFramebuffer {
  /**
   * EGL_ANDROID_recordable attribute, for which EGL14 has no constant; requesting it picks a
   * config whose window surfaces a video encoder can consume.
   */
  private static final int EGL_RECORDABLE_ANDROID = 0x3142;

  private final EGLDisplay display;
  private final EGLContext context;
  private final EGLSurface eglSurface;
  private final FullRenderer renderer = new FullRenderer();
  private final SurfaceFrameListener frameListener;
  private final Surface surface;

  public TranscodeOutputSurfaceForJBMR2(Surface encoderSurface, PendingMedia pendingMedia, VideoFilter filter) {
    display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    int[] version = new int[2];
    // The major and minor versions land in version[0] and version[1].
    if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
      throw new RuntimeException("Unable to initialize EGL");
    }
    EGLConfig[] configs = new EGLConfig[1];
    EGL14.eglChooseConfig(display, new int[] {
        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
        EGL14.EGL_NONE}, 0, configs, 0, 1, new int[1], 0);
    context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
        new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
    // The encoder's Surface becomes the EGL window, so each swap submits one frame to the encoder.
    eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], encoderSurface,
        new int[] {EGL14.EGL_NONE}, 0);
    if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
      throw new RuntimeException("Unable to make the encoder surface current");
    }

    // Runs after eglMakeCurrent, because the renderer's setup creates GL objects, which need a
    // current context.
    renderer.setFilter(filter);
    renderer.init(VideoConstants.RENDER_SIZE);
    renderer.setMediaExtractorClipInfo(pendingMedia.getStitchedClipInfo());
    SurfaceTexture surfaceTexture = renderer.getInputSurfaceTexture();
    frameListener = new SurfaceFrameListener(surfaceTexture, this, filter);
    // The listener is attached before the decoder's Surface exists, so no decoded frame can arrive
    // unnoticed.
    surfaceTexture.setOnFrameAvailableListener(frameListener);
    surface = new Surface(surfaceTexture);
  }

  /**
   * The surface the decoder renders into.
   */
  public Surface getSurface() {
    return surface;
  }

  /**
   * The encoder surface is the window framebuffer.
   */
  @Override
  public int getFramebuffer() {
    return 0;
  }

  /**
   * Waits for the decoder's next frame; throws when none comes within the listener's timeout.
   */
  public void awaitNewImage() {
    synchronized (frameListener.frameLock) {
      while (!frameListener.frameAvailable) {
        try {
          // Waits at most timeoutMs per pass; a wakeup without a frame, whether a timeout or
          // spurious, throws instead of waiting again.
          frameListener.frameLock.wait(frameListener.timeoutMs);
        } catch (InterruptedException e) {
          throw new RuntimeException(e);
        }
        if (!frameListener.frameAvailable) {
          throw new RuntimeException("Timed out waiting for a decoded frame");
        }
      }
      // Clearing the flag under the lock means each signalled frame satisfies exactly one await.
      frameListener.frameAvailable = false;
    }
  }

  /**
   * Latches the new frame and draws it into the encoder surface.
   */
  public void drawImage() {
    // Passing this makes FullRenderer target framebuffer 0, which is the encoder window surface
    // made current in the constructor.
    renderer.render(this);
  }

  public void setPresentationTime(long nanoseconds) {
    // Sets the timestamp the encoder gives the next swapped frame, so it must come before
    // swapBuffers. The value is in nanoseconds, so a codec time in microseconds must be multiplied
    // by 1000.
    EGLExt.eglPresentationTimeANDROID(display, eglSurface, nanoseconds);
  }

  public void swapBuffers() {
    EGL14.eglSwapBuffers(display, eglSurface);
  }

  public void release() {
    renderer.finish();
    surface.release();
    renderer.getInputSurfaceTexture().release();
    // Unbinding first lets the surface and context be destroyed at once, because EGL defers
    // destroying objects that are still current.
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    EGL14.eglDestroySurface(display, eglSurface);
    EGL14.eglDestroyContext(display, context);
    EGL14.eglReleaseThread();
    EGL14.eglTerminate(display);
  }
}
