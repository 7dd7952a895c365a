/*
 * Calls openPrivacyPolicy on the held LoginActivity for each click; the view argument is not read.
 */
package com.facebook.reel;

import android.view.View;

final class LoginPrivacyPolicyClickListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginPrivacyPolicyClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openPrivacyPolicy();
  }
}
