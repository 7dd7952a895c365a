/*
 * Keeps a reference to its SettingsFragment and passes it to the fragment's static handler on
 * every click; the clicked view plays no part.
 */
package com.facebook.reel;

import android.view.View;

/**
 * Forwards clicks to the fragment's handler that starts a problem report.
 */
final class SettingsReportProblemClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsReportProblemClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    SettingsFragment.reportProblem(this.fragment);
  }
}
