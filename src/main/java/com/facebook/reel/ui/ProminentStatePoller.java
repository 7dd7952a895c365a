package com.facebook.reel.ui;

import com.facebook.reel.ui.video.VideoView;
import com.facebook.reel.ui.video.VideoViewController;

// Helper class to handle transition of videoViews to prominent state.
final class ProminentStatePoller implements Runnable {
  final CompositionAdapter adapter;

  ProminentStatePoller(CompositionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    // Goal is to get the playing view into the PROMINENT state, and only then
    // transition the other views
    if (adapter.playPosition == -1
        || adapter.activeViews.get(adapter.playPosition) == null
        || adapter.activeViews.get(adapter.playPosition).getViewController()
        .getCurrentState() == VideoViewController.VideoViewControllerState.PROMINENT) {
      // Reached when nothing is selected for playing, the playing slot has no view, or that view
      // is already PROMINENT.
      for (int i = 0; i < adapter.activeViews.size(); i++) {
        int position = adapter.activeViews.keyAt(i);
        VideoView videoView = adapter.activeViews.get(position);
        VideoViewController viewController = videoView.getViewController();

        // If we find a non-PROMINENT view, transition it to PROMINENT, then schedule another state
        // poll
        if (viewController.getCurrentState()
            != VideoViewController.VideoViewControllerState.PROMINENT) {
          viewController.setState(VideoViewController.VideoViewControllerState.PROMINENT);
          // Moves at most one view per pass and re-polls every 150 ms until all are PROMINENT.
          adapter.handler.postDelayed(this, 150);
          return;
        }
      }

      // Everything is already PROMINENT, so transition to playing state if needed
      if (adapter.playPosition != -1) {
        // Playback starts only once every active view reports PROMINENT.
        adapter.play(adapter.playPosition);
      }
    } else {
      // Playing video is not in the PROMINENT state, so set this view to PROMINENT, then
      // schedule another state poll
      adapter.setItemState(adapter.playPosition,
          VideoViewController.VideoViewControllerState.PROMINENT);
      adapter.handler.postDelayed(this, 150);
    }
  }
}
