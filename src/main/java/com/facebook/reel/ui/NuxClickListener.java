package com.facebook.reel.ui;

import android.view.View;

// Does nothing; having a click listener makes the NUX consume clicks on it.
final class NuxClickListener implements View.OnClickListener {
  final NuxView nuxView;

  NuxClickListener(NuxView nuxView) {
    this.nuxView = nuxView;
  }

  /**
   * Left empty on purpose. Removing the listener would let taps pass through the hint.
   */
  @Override
  public final void onClick(View view) {

  }
}
