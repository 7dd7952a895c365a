package com.facebook.reel;

import android.media.MediaPlayer;

final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
  final MediaPlayerWrapper wrapper;

  MediaPlayerErrorListener(MediaPlayerWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning false leaves the error unhandled, so the completion callback follows and the
    // wrapper's callback moves on from the failed video.
    return false;
  }
}
