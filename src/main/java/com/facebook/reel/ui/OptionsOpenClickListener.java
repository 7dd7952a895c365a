/*
 * Forwards a click on the options button to the header's click listener, and does nothing while
 * none is set.
 */
package com.facebook.reel.ui;

import android.view.View;

final class OptionsOpenClickListener implements View.OnClickListener {
  final CompositionHeaderView header;

  OptionsOpenClickListener(CompositionHeaderView header) {
    this.header = header;
  }

  @Override
  public final void onClick(View view) {
    if (header.clickListener != null) {
      header.clickListener.onOptionsOpenClick(view);
    }
  }
}
