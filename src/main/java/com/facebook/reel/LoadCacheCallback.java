/*
 * Callback for loading compositions from the disk cache. Success and failure both go on to call
 * the controller's refresh(), so a cache error does not block a refresh.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DataController;
import com.facebook.reel.model.CompositionState;

import java.util.List;

final class LoadCacheCallback implements DataController.CompositionCallback {
  final CompositionsFeedController controller;

  LoadCacheCallback(CompositionsFeedController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(List<CompositionState> compositions) {
    // Once the controller is disabled, late results are ignored and no refresh starts. The loaded
    // list itself is not used here.
    if (this.controller.enabled) {
      BLog.v(CompositionsFeedController.TAG, "onLoadCacheAndRefresh() - onSuccess()");
      this.controller.refresh();
    }
  }

  @Override
  public final void onError(Exception error) {
    if (this.controller.enabled) {
      BLog.e(CompositionsFeedController.TAG, "Error getting compositions from disk.. trying from network anyway", error);
      this.controller.refresh();
    }
  }
}
