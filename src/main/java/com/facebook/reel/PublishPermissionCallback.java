/*
 * Receives a ParseApi login request's outcome and restores the capture screen's sharing controls.
 * Only success leaves the share switch as the user set it.
 */
package com.facebook.reel;

import com.facebook.reel.api.ParseApi.LoginCallback;

final class PublishPermissionCallback implements LoginCallback {
  final CaptureActivity activity;

  PublishPermissionCallback(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void cancel() {
    // Cancel and error uncheck the toggle. Every outcome re-enables the share switch and the
    // post button.
    this.activity.shareSwitch.setChecked(false);
    enableControls();
  }

  @Override
  public final void onError(Exception exception) {
    this.activity.shareSwitch.setChecked(false);
    enableControls();
  }

  @Override
  public final void onSuccess() {
    enableControls();
  }

  /**
   * The one shared tail of every outcome, so no path leaves the post button or share switch
   * disabled.
   */
  private void enableControls() {
    this.activity.shareSwitch.setEnabled(true);
    this.activity.postButton.setEnabled(true);
  }
}
