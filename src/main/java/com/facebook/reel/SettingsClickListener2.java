package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the second setting.
 */
final class SettingsClickListener2 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener2(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.openTermsOfUse(this.fragment);
  }
}
