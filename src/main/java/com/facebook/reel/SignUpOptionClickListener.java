package com.facebook.reel;

import android.view.View;

final class SignUpOptionClickListener implements View.OnClickListener {
  final LoginActivity activity;   SignUpOptionClickListener(LoginActivity activity) {     this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.openTermsOfUse();
  }
}
