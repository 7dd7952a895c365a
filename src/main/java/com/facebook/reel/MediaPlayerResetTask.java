package com.facebook.reel;

import android.os.AsyncTask;

/**
 * The player leaves activePlayers before the reset and joins recycledPlayers only after it, so a
 * player being reset is in neither list, and one whose pool was released meanwhile is released.
 */
final class MediaPlayerResetTask extends AsyncTask<Void, Void, Void> {
  final MediaPlayerRecyclerPool pool;
  private final MediaPlayerWrapper wrapper;

  @Override
  protected final Void doInBackground(Void... params) {
    this.wrapper.reset();
    return null;
  }

  @Override
  protected final void onPostExecute(Void result) {
    super.onPostExecute(result);
    // A pool released during the reset no longer tracks this player, so it is freed here.
    if (this.pool.released) {
      this.wrapper.release();
    } else {
      this.pool.recycledPlayers.add(this.wrapper);
    }
  }

  MediaPlayerResetTask(MediaPlayerRecyclerPool pool, MediaPlayerWrapper wrapper) {
    this.pool = pool;
    this.wrapper = wrapper;
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    this.pool.activePlayers.remove(this.wrapper);
  }
}
