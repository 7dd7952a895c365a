package com.facebook.reel.ui;

import android.view.View;

// Helper class to hide a view. If provided an onEnd, runs it after hiding the view.
final class ViewHideRunnable implements Runnable {
  final View view;
  /**
   * May be null. The view is hidden before onEnd runs.
   */
  final Runnable onEnd;

  ViewHideRunnable(View view, Runnable onEnd) {
    this.view = view;
    this.onEnd = onEnd;
  }

  @Override
  public final void run() {
    view.setVisibility(View.GONE);
    if (onEnd != null) {
      onEnd.run();
    }
  }
}
