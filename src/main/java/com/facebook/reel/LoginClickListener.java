/*
 * Calls startLogin on the held LoginActivity for each click, whichever view was clicked.
 */
package com.facebook.reel;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startLogin();
  }
}
