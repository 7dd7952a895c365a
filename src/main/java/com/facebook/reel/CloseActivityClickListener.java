/*
 * Click listener that finishes the create-video activity it was given, closing that screen on any
 * tap.
 */
package com.facebook.reel;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
  final CreateVideoActivity activity;

  CloseActivityClickListener(CreateVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
