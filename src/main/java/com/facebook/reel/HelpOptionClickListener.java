package com.facebook.reel;

import android.view.View;

final class HelpOptionClickListener implements View.OnClickListener {
  final LoginActivity activity;   HelpOptionClickListener(LoginActivity activity) {     this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openPrivacyPolicy();
  }
}
