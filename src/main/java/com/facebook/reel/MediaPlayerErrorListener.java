package com.facebook.reel;

import android.media.MediaPlayer;

final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
  final MediaPlayerWrapper wrapper;

  MediaPlayerErrorListener(MediaPlayerWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning true marks the error as handled, so no completion callback follows.
    return true;
  }
}
