package com.facebook.reel.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
  final CompositionView compositionView;

  ShareClickListener(CompositionView compositionView) {
    this.compositionView = compositionView;
  }

  @Override
  public final void onClick(View view) {
    // Forwards the share click to the view controller, along with the clicked view.
    compositionView.viewController.onShareButtonClick(view);
  }
}
