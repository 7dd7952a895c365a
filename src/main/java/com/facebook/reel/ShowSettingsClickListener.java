/*
 * Feed-screen click handler; it reads the activity's feedController when clicked, not when the
 * listener is built.
 */
package com.facebook.reel;

import android.view.View;

final class ShowSettingsClickListener implements View.OnClickListener {
  final FeedActivity activity;

  ShowSettingsClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // feedController must be set by the time settings is clicked.
    this.activity.feedController.onShowSettingsClick();
  }
}
