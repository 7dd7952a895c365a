/*
 * Animator listener that, when the settings fragment's exit animation ends, removes the fragment
 * and pops the back stack.
 */
package com.facebook.reel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.FragmentManager;

final class SettingsFragmentRemover extends AnimatorListenerAdapter {
  final SettingsFragment fragment;

  SettingsFragmentRemover(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    FragmentManager fragmentManager = this.fragment.getFragmentManager();
    // A detached fragment has no manager, and then nothing is done.
    if (fragmentManager != null) {
      fragmentManager.beginTransaction().remove(this.fragment).commit();
      fragmentManager.popBackStack();
    }
  }
}
