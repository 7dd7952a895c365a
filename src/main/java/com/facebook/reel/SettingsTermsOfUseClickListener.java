/*
 * Keeps a reference to its SettingsFragment and passes it to the fragment's static handler; the
 * clicked view plays no part.
 */
package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler that opens the terms of use.
 */
final class SettingsTermsOfUseClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsTermsOfUseClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.openTermsOfUse(this.fragment);
  }
}
