/*
 * Deletes one video from a composition through the data controller, then resumes playback of
 * whichever video is current.
 */
package com.facebook.reel.ui;

final class DeleteVideoRunnable implements Runnable {
  final CompositionViewController controller;
  final String compositionId;
  final String videoId;

  DeleteVideoRunnable(CompositionViewController controller, String compositionId, String videoId) {
    this.controller = controller;
    this.compositionId = compositionId;
    this.videoId = videoId;
  }

  @Override
  public final void run() {
    controller.dataController.deleteVideo(compositionId, videoId);
    // The adapter refresh and clip counter update are skipped when compositionState reports the id
    // as its first video; the counter shows the zero-based position plus one over the clip count.
    if (!controller.compositionState.isFirstVideo(videoId)) {
      controller.adapter.notifyDataSetChanged();
      controller.view.updateClipCount(controller.view.getCurrentPosition() + 1,
          controller.compositionState.getClipCount());
    }

    controller.playCurrentVideo();
  }
}
