package com.facebook.reel;

import android.view.View;

final class PostNuxActionClickListener implements View.OnClickListener {
  final CaptureActivity activity;

  PostNuxActionClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClick(View view) {
    // The NUX is dismissed before the video is posted.
    this.activity.nuxController.dismissNux(NuxController.Nux.POST);
    CaptureActivity.postVideo(this.activity);
  }
}
