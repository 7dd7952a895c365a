package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the first setting.
 */
final class SettingsClickListener1 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener1(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.closeSettings(this.fragment);
  }
}
