/*
 * Passes a click on the NUX title to the listener given at construction; that listener must not be
 * null, since it is called unchecked.
 */
package com.facebook.reel.ui;

import android.view.View;

final class NuxTitleClickListener implements View.OnClickListener {
  final NuxView nuxView;
  final NuxView.OnClickTitleListener listener;

  NuxTitleClickListener(NuxView nuxView, NuxView.OnClickTitleListener onClickTitleListener) {
    this.nuxView = nuxView;
    this.listener = onClickTitleListener;
  }

  @Override
  public final void onClick(View view) {
    listener.onClickTitle();
  }
}
