/*
 * When the countdown's media player finishes playback, hands that player to CountdownView's static
 * stopPlayer; the held countdown view is not used.
 */
package com.facebook.reel.ui;

import android.media.MediaPlayer;

final class CountdownCompletionListener implements MediaPlayer.OnCompletionListener {
  final CountdownView countdownView;

  CountdownCompletionListener(CountdownView countdownView) {
    this.countdownView = countdownView;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    CountdownView.stopPlayer(mediaPlayer);
  }
}
