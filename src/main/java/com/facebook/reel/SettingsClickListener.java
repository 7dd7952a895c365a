package com.facebook.reel;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
  final FeedActivity activity;

  SettingsClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // feedController must be set by the time settings is clicked.
    this.activity.feedController.onShowSettingsClick();
  }
}
