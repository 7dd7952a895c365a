/*
 * Forwards a click on the append button to the composition view's controller, passing along the
 * clicked view unchanged.
 */
package com.facebook.reel.ui;

import android.view.View;

final class AppendClickListener implements View.OnClickListener {
  final CompositionView compositionView;

  AppendClickListener(CompositionView compositionView) {
    this.compositionView = compositionView;
  }

  @Override
  public final void onClick(View view) {
    compositionView.viewController.onAppendButtonClick(view);
  }
}
