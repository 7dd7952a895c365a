/*
 * Tapping the NUX title opens an in-app web view on a fixed video-visibility page, with its title
 * taken from a string resource.
 */
package com.facebook.reel;

import com.facebook.reel.ui.NuxView.OnClickTitleListener;

final class PostNuxTitleClickListener implements OnClickTitleListener {
  final CaptureActivity activity;

  PostNuxTitleClickListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onClickTitle() {
    WebviewActivity.launchActivity(this.activity, this.activity.getString(R.string.post_video_nux_browser_title), "https://www.videoapp.example/videoVisibility");
  }
}
