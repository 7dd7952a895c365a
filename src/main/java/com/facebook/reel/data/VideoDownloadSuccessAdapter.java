package com.facebook.reel.data;

/**
 * Turns VideoRequest completion into a VideoCallback success; errors go through a separate
 * listener.
 */
final class VideoDownloadSuccessAdapter implements VideoDownloadListener {

  final DataController controller;
  final DataController.VideoCallback callback;
  final String videoUuid;

  VideoDownloadSuccessAdapter(DataController controller, DataController.VideoCallback callback,
                              String videoUuid) {
    this.controller = controller;
    this.callback = callback;
    this.videoUuid = videoUuid;
  }

  @Override
  public final void onComplete() {
    // Passes along the string given at construction.
    callback.onSuccess(videoUuid);
  }
}
