package com.facebook.reel;

import android.view.View;

final class LoginOptionClickListener implements View.OnClickListener {
  final LoginActivity activity;   LoginOptionClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startLogin();
  }
}
