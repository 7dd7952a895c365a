package com.facebook.reel.ui;

import com.facebook.reel.ui.video.VideoView;
import com.facebook.reel.ui.video.VideoViewController;

// Helper class to handle transition of videoViews to non-prominent state.
final class NonProminentStatePoller implements Runnable {
  final CompositionAdapter adapter;

  NonProminentStatePoller(CompositionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    // Goal is to first transition playing view to NON_PROMINENT
    int playingViewPosition = adapter.getPlayingPosition();

    // When playing, make sure the playing view is into the non-prominent state, then
    // transition the other views
    if (playingViewPosition == -1) {
      // Search for video in prominent state and set them to non-prominent.
      for (int i = 0; i < adapter.activeViews.size(); i++) {
        // Reuses playingViewPosition as the key of the view being checked.
        playingViewPosition = adapter.activeViews.keyAt(i);
        VideoView videoView = adapter.activeViews.get(playingViewPosition);
        VideoViewController viewController = videoView.getViewController();

        if (viewController.getCurrentState()
            != VideoViewController.VideoViewControllerState.NON_PROMINENT) {
          viewController.setState(VideoViewController.VideoViewControllerState.NON_PROMINENT);
          if (i < adapter.activeViews.size()) {
            adapter.handler.postDelayed(this, 150);
          }
          // Polling stops only when a full pass finds every view already NON_PROMINENT.
          return;
        }
      }
    } else {
      // Playing video is not NON_PROMINENT, so transition it now, then schedule another state poll
      adapter.setItemState(playingViewPosition,
          VideoViewController.VideoViewControllerState.NON_PROMINENT);
      // This branch always re-posts, so polling continues until getPlayingPosition returns -1.
      adapter.handler.postDelayed(this, 150);
    }
  }
}
