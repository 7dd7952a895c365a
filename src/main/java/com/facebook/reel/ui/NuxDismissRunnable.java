/*
 * Calls the NUX view's dismiss listener if one is set when this runs, not when it was created.
 */
package com.facebook.reel.ui;

final class NuxDismissRunnable implements Runnable {
  final NuxView nuxView;

  NuxDismissRunnable(NuxView nuxView) {
    this.nuxView = nuxView;
  }

  @Override
  public final void run() {
    if (nuxView.dismissListener != null) {
      nuxView.dismissListener.onDismiss();
    }
  }
}
