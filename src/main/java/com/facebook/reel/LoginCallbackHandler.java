package com.facebook.reel;

import com.facebook.reel.api.ParseApi.LoginCallback;

final class LoginCallbackHandler implements LoginCallback {
  final CaptureActivity activity;

  LoginCallbackHandler(CaptureActivity captureActivity) {
    this.activity = captureActivity;
  }

  @Override
  public final void cancel() {
    // Cancel and error uncheck the toggle. Every outcome re-enables the login toggle and the
    // submit button.
    this.activity.loginToggle.setChecked(false);
    enableControls();
  }

  @Override
  public final void onError(Exception exception) {
    this.activity.loginToggle.setChecked(false);
    enableControls();
  }

  @Override
  public final void onSuccess() {
    enableControls();
  }

  private void enableControls() {
    this.activity.loginToggle.setEnabled(true);
    this.activity.submitButton.setEnabled(true);
  }
}
