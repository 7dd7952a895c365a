package com.facebook.reel.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.debug.log.BLog;

/**
 * Turns a failed VideoRequest into a VideoCallback error.
 */
final class VideoDownloadErrorListener implements Response.ErrorListener {

  final DataController.VideoCallback callback;

  VideoDownloadErrorListener(DataController.VideoCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    BLog.w(DataController.TAG, "Video download failed", error);
    callback.onError();
  }
}
