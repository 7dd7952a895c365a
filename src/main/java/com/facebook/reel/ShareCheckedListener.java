package com.facebook.reel;

import android.widget.CompoundButton;

final class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CaptureActivity activity;

  ShareCheckedListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // The choice is saved on every toggle; turning it on asks for the publish permission.
    activity.sharedPrefsController.setShareToFacebookSelected(checked);
    if(checked) {
      CaptureActivity.requestPublishPermission(activity);
    }
  }
}
