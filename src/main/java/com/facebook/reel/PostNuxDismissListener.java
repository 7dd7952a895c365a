/*
 * When the post NUX view is dismissed, tells the activity's NUX controller that the POST nux is
 * gone.
 */
package com.facebook.reel;

import com.facebook.reel.ui.NuxView.OnDismissListener;

final class PostNuxDismissListener implements OnDismissListener {
  final CaptureActivity activity;

  PostNuxDismissListener(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void onDismiss() {
    this.activity.nuxController.dismissNux(NuxController.Nux.POST);
  }
}
