package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the third setting.
 */
final class SettingsClickListener3 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener3(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.openHelpCenter(this.fragment);
  }
}
