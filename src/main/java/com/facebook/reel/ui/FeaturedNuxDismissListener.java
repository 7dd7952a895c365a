/*
 * Relays a NUX dismissal to the composition view's controller as a dismissal of the FEATURED nux,
 * the only value this listener passes.
 */
package com.facebook.reel.ui;

import com.facebook.reel.NuxController;

final class FeaturedNuxDismissListener implements NuxView.OnDismissListener {
  final CompositionView compositionView;

  FeaturedNuxDismissListener(CompositionView compositionView) {
    this.compositionView = compositionView;
  }

  @Override
  public final void onDismiss() {
    compositionView.viewController.dismissNux(NuxController.Nux.FEATURED);
  }
}
