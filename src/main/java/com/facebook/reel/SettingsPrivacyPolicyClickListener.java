/*
 * Keeps a reference to its SettingsFragment and passes it to the fragment's static handler on
 * every click; the clicked view plays no part.
 */
package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler that opens the privacy policy.
 */
final class SettingsPrivacyPolicyClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsPrivacyPolicyClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.openPrivacyPolicy(this.fragment);
  }
}
