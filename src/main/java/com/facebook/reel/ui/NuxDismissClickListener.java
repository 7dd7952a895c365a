/*
 * Disables the dismiss button so further taps on it are ignored, then fades the NUX out with a
 * runnable that notifies its dismiss listener.
 */
package com.facebook.reel.ui;

import android.view.View;

final class NuxDismissClickListener implements View.OnClickListener {
  final NuxView nuxView;

  NuxDismissClickListener(NuxView nuxView) {
    this.nuxView = nuxView;
  }

  @Override
  public final void onClick(View view) {
    nuxView.dismissButton.setEnabled(false);
    AnimationUtils.fadeOut(nuxView, new NuxDismissRunnable(nuxView));
  }
}
