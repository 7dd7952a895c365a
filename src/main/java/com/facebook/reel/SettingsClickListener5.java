package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the fifth setting.
 */
final class SettingsClickListener5 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener5(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.rateOnGooglePlay(this.fragment);
  }
}
