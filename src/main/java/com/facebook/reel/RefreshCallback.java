/*
 * Callback for a composition refresh. Whether it succeeds or fails, it stops the feed activity's
 * refreshing indicator, but only while the controller is still enabled.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DataController;
import com.facebook.reel.model.CompositionState;

import java.util.List;

final class RefreshCallback implements DataController.CompositionCallback {
  final CompositionsFeedController controller;

  RefreshCallback(CompositionsFeedController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(List<CompositionState> compositions) {
    // The enabled check keeps a result that lands after the controller was disabled from touching
    // the activity.
    if (this.controller.enabled) {
      BLog.v(CompositionsFeedController.TAG, "onRefresh() - onSuccess()");
      this.controller.feedActivity.setRefreshing(false);
    }
  }

  @Override
  public final void onError(Exception error) {
    if (this.controller.enabled) {
      BLog.e(CompositionsFeedController.TAG, "Error refreshing compositions", error);
      this.controller.feedActivity.setRefreshing(false);
    }
  }
}
