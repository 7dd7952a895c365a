/*
 * Download callback for one media player wrapper. On success it logs and hands the video key to
 * the wrapper's async data-source setup. On failure it only logs, and the wrapper is not told.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DataController;

final class VideoDownloadCallback implements DataController.VideoCallback {
  final MediaPlayerWrapper wrapper;
  final String videoKey;

  VideoDownloadCallback(MediaPlayerWrapper wrapper, String videoKey) {
    this.wrapper = wrapper;
    this.videoKey = videoKey;
  }

  @Override
  public final void onSuccess(String localUrl) {
    BLog.v(MediaPlayerWrapper.playerTag, "-- video %s downloaded and return to MediaPlayer %d", this.videoKey, this.wrapper.id);
    this.wrapper.setDataSourceAsync(this.videoKey);
  }

  @Override
  public final void onError() {
    BLog.e(MediaPlayerWrapper.playerTag, "Video downloading failed");
  }
}
