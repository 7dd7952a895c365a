/*
 * Plays a video file onto this TextureView and waits for the surface if it doesn't exist yet.
 * startVideoPlayback records the request and the file info, and builds a MediaPlayer at once only
 * if the surface is ready. Otherwise onSurfaceTextureAvailable repeats the call later with the
 * stored info. stopVideoPlayback clears the request and releases both player and surface, and
 * losing the surface runs it too, so playback must be requested again after the surface comes
 * back.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.facebook.debug.log.BLog;
import com.facebook.videotranscoderlib.model.VideoFileInfo;

import java.io.IOException;

public class CaptureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

  private static final String logTag = CaptureVideoView.class.getSimpleName();

  /**
   * Package-private rather than private, and null whenever no playback is set up.
   */
  MediaPlayer mediaPlayer;
  private Surface surface;
  private boolean surfaceAvailable = false;
  // Hold the video file info in case we're waiting for the surface to be created before accessing it
  private VideoFileInfo videoFileInfo;
  private boolean playbackRequested = false;

  public CaptureVideoView(Context context) {
    this(context, null);
  }

  public CaptureVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CaptureVideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setSurfaceTextureListener(this);
  }

  public void startVideoPlayback(final VideoFileInfo videoFileInfo) throws IOException {
    playbackRequested = true;
    this.videoFileInfo = videoFileInfo;
    if (surfaceAvailable) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(videoFileInfo.getPath());
      // The view's transform is set from the file's width, height and mirror flag before any frame
      // reaches the surface.
      TextureViewUtils.setMatrixCenterCrop(this, videoFileInfo.getWidth(), videoFileInfo.getHeight(),
        videoFileInfo.isMirrored());
      surface = new Surface(getSurfaceTexture());
      mediaPlayer.setSurface(surface);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
      // Preparation is asynchronous, so nothing has played when this method returns;
      // VideoPreparedListener is notified once the player is ready.
      mediaPlayer.prepareAsync();
    }
  }

  public void stopVideoPlayback() {
    playbackRequested = false;
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    surfaceAvailable = true;

    if (playbackRequested) {
      try {
        // An IOException can't reach the original caller from this callback, so a bad data source
        // is only logged.
        startVideoPlayback(this.videoFileInfo);
      } catch (IOException e) {
        BLog.e(logTag, "Video playback failed", e);
      }
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    surfaceAvailable = false;
    stopVideoPlayback();
    // Returning true lets TextureView release the SurfaceTexture; nothing here keeps it.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }
}
