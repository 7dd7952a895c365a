/*
 * Click handler for posting from the capture screen; after the NuxController.Nux.POST step it
 * hands the held activity to the static postVideo.
 */
package com.facebook.reel;

import android.view.View;

final class PostVideoClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  PostVideoClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // The NUX is dismissed before the video is posted.
    this.activity.nuxController.dismissNux(NuxController.Nux.POST);
    CaptureActivity.postVideo(this.activity);
  }
}
