/*
 * Click listener that does nothing. Attaching it makes a view take clicks without acting on them.
 */
package com.facebook.reel;

import android.view.View;

final class SettingsNoOpClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  SettingsNoOpClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
  }
}
