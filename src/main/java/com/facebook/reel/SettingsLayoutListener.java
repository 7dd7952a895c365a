package com.facebook.reel;

import android.view.View;
import android.view.ViewTreeObserver;

final class SettingsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SettingsFragment fragment;
  final View view;

  SettingsLayoutListener(SettingsFragment settingsFragment, View view) {
    this.fragment = settingsFragment;
    this.view = view;
  }

  @Override
  public final void onGlobalLayout() {
    SettingsFragment.animateIn(this.fragment);
    // Unregisters after the first pass so animateIn runs once, not on every later layout.
    this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
