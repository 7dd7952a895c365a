/*
 * Background task that loads a cached media file into the wrapper's player. On the UI thread it
 * then records whether that worked and asks the wrapper to start if ready.
 */
package com.facebook.reel;

import android.os.AsyncTask;

final class MediaSourceLoadTask extends AsyncTask<String, Void, Boolean> {
  final MediaPlayerWrapper wrapper;
  boolean dataSourceSet = false;

  MediaSourceLoadTask(MediaPlayerWrapper mediaPlayerWrapper) {
    this.wrapper = mediaPlayerWrapper;
  }

  @Override
  protected final Boolean doInBackground(String... params) {
    this.wrapper.dataController.executeOnStreamFromDiskCache(params[0], new DataSourceCallback(this));
    // Stays false unless DataSourceCallback set it on a task that was not cancelled.
    return this.dataSourceSet;
  }

  @Override
  protected final void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    // A cancelled task neither binds the wrapper nor starts it.
    if (!isCancelled()) {
      this.wrapper.bound = result;
      this.wrapper.startIfReady();
    }
  }
}
