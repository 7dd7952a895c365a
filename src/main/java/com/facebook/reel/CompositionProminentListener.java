/*
 * Forwards "a composition became prominent" events from the feed scroll listener to the feed
 * activity's controller, after a verbose log of the position.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.debug.log.BLog;

final class CompositionProminentListener implements FeedScrollListener.OnCompositionBecameProminentListener {
  final FeedActivity activity;

  CompositionProminentListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCompositionBecameProminent(int position, View compositionView, boolean scrolling) {
    BLog.v(FeedActivity.feedTag, "onCompositionBecameProminent() position %d", position);

    // feedController may still be null, for example before it is set up. Events that arrive then
    // are logged but dropped, not queued.
    if (this.activity.feedController != null) {
      this.activity.feedController.onCompositionBecameProminent(position, compositionView, scrolling);
    }
  }
}
