package com.facebook.reel;

import android.content.DialogInterface;

final class SettingsOverlayDismissListener implements DialogInterface.OnDismissListener {
  final SettingsFragment fragment;

  SettingsOverlayDismissListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Assumes dismissListener is non-null by the time the dialog is dismissed.
    this.fragment.dismissListener.onOverlayDismissed();
  }
}
