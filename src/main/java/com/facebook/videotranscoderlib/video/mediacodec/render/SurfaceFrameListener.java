/*
 * Receives frame-available callbacks from a SurfaceTexture and passes them to waiting threads by
 * setting frameAvailable under frameLock and waking every waiter. It also holds the texture, a
 * FrameRenderer, a filter and a 2500 ms timeout value.
 */
package com.facebook.videotranscoderlib.video.mediacodec.render;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;

import com.facebook.debug.log.BLog;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
  private static final Class<SurfaceFrameListener> logTag = SurfaceFrameListener.class;

  boolean frameAvailable; // guarded by frameLock
  final Object frameLock = new Object();
  final SurfaceTexture surfaceTexture;
  final FrameRenderer handler;
  final int timeoutMs;
  VideoFilter filter;

  SurfaceFrameListener(SurfaceTexture surfaceTexture, FrameRenderer handler, VideoFilter filter) {
    this.surfaceTexture = surfaceTexture;
    this.handler = handler;
    this.timeoutMs = 2500;
    this.filter = filter;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture st) {
    BLog.v(logTag, "new frame available");
    synchronized (frameLock) {
      // Whoever consumes the frame must clear the flag before the next callback; otherwise a
      // second frame arrives unseen and this throws.
      if (frameAvailable) {
        throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
      }
      frameAvailable = true;
      frameLock.notifyAll();
    }
  }
}
