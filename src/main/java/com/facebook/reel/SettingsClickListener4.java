package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler for the fourth setting.
 */
final class SettingsClickListener4 implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsClickListener4(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.reportProblem(this.fragment);
  }
}
