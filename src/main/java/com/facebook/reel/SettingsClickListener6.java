package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the sixth setting.
 */
final class SettingsClickListener6 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener6(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.openPrivacyPolicy(this.fragment);
  }
}
