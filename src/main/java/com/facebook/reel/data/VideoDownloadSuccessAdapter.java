/*
 * Turns a finished video download into the caller's VideoCallback success, passing along the
 * composition UUID captured when the download was requested.
 */
package com.facebook.reel.data;

final class VideoDownloadSuccessAdapter implements VideoDownloadListener {

  final DataController.VideoCallback callback;
  final String compositionUuid;

  VideoDownloadSuccessAdapter(DataController.VideoCallback callback, String compositionUuid) {
    this.callback = callback;
    this.compositionUuid = compositionUuid;
  }

  @Override
  public final void onComplete() {
    callback.onSuccess(compositionUuid);
  }
}
