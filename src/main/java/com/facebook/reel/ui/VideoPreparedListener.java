/*
 * Once the capture view's media player is prepared, sets it to loop and starts it; the player used
 * is the view's field, not the argument.
 */
package com.facebook.reel.ui;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  final CaptureVideoView videoView;

  VideoPreparedListener(CaptureVideoView videoView) {
    this.videoView = videoView;
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    videoView.mediaPlayer.setLooping(true);
    videoView.mediaPlayer.start();
  }
}
