/*
 * Relays a NUX dismissal to the composition view's controller as a dismissal of the APPEND nux,
 * the only value this listener passes.
 */
package com.facebook.reel.ui;

import com.facebook.reel.NuxController;

final class AppendNuxDismissListener implements NuxView.OnDismissListener {
  final CompositionView compositionView;

  AppendNuxDismissListener(CompositionView compositionView) {
    this.compositionView = compositionView;
  }

  @Override
  public final void onDismiss() {
    compositionView.viewController.dismissNux(NuxController.Nux.APPEND);
  }
}
