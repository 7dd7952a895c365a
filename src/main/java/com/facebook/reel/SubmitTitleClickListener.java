/*
 * Click handler for the title submit control; it passes the held activity to CreateVideoActivity's
 * static submitTitle.
 */
package com.facebook.reel;

import android.view.View;

final class SubmitTitleClickListener implements View.OnClickListener {
  final CreateVideoActivity activity;

  SubmitTitleClickListener(CreateVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Same action as the keyboard Done key in SubmitEditorActionListener.
    CreateVideoActivity.submitTitle(activity);
  }
}
