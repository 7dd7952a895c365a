package com.facebook.reel;

/**
 * Called when the settings panel starts closing, unless dismiss was asked not to notify.
 */
public interface SettingsFragment$OnDismissOverlayListener {
    void onOverlayDismissed();
}
