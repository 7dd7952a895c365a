package com.facebook.reel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.reel.model.Video;
import com.facebook.reel.ui.video.VideoView;
import com.facebook.reel.ui.video.VideoViewController;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Pager adapter over one composition's videos. Pages reuse VideoViews from a queue, and
 * activeViews maps each live position to its bound view.
 */
public class CompositionAdapter extends PagerAdapter {

    private final Context context;
    private final String compositionId;

    private List<Video> videos;

    /**
     * Flag that indicates whether the whole composition is on prominent state.
     */
    private boolean prominent;

    /**
     * Position that needs to be in prominent state.
     */
    private int prominentPosition = -1;

    /**
     * Position that needs to be in playing state.
     */
    int playPosition = -1;

    /**
     * Active video views.
     */
    final SparseArray<VideoView> activeViews;

    /**
     * Views ready to be recycled.
     */
    private final Queue<VideoView> recycledViews;

    /**
     * Callback for the {@link com.facebook.reel.ui.video.VideoViewController}.
     */
    private final VideoViewController.Callback callback;

    /**
     * {@link Handler} to execute delayed operations.
     */
    final Handler handler;

    @SuppressLint("BadMethodUse-java.util.ArrayList._Constructor")
    public CompositionAdapter(final Context context, final String compositionId,
        final List<Video> videos, final VideoViewController.Callback callback) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.compositionId = compositionId;
        // The size only sets initial capacity; positions added later still fit.
        this.activeViews = new SparseArray<VideoView>(videos.size());
        this.callback = callback;
        // The list is stored by reference, so changes the caller makes show up in getCount.
        this.videos = videos;
        this.recycledViews = new LinkedList<VideoView>();
    }

    @Override
    public int getCount() {
        return this.videos.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        VideoView videoView;
        // Reuses a recycled view when one is queued and creates a new one only when the queue is
        // empty.
        if (this.recycledViews.isEmpty()) {
            videoView = new VideoView(this.context);
        } else {
            videoView = this.recycledViews.poll();
        }

        // Binding passes the current prominent flag, so pages created while the composition is
        // prominent start that way.
        videoView.getViewController().bind(this.compositionId, this.videos.get(position),
            this.callback, this.prominent);

        this.activeViews.put(position, videoView);

        container.addView(videoView, 0);
        return videoView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        VideoView videoView = (VideoView) view;
        // Clearing these keeps later state changes from targeting a page that no longer has a
        // view.
        if (position == this.prominentPosition) {
            this.prominentPosition = -1;
        }
        if (position == this.playPosition) {
            this.playPosition = -1;
        }

        // Recycling before queueing means a reused view carries no earlier binding.
        videoView.getViewController().recycle();
        this.activeViews.remove(position);
        this.recycledViews.add(videoView);
        container.removeView(videoView);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(final Object object) {
        int index = this.videos.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else if (index != this.activeViews.indexOfValue((VideoView) object)) {
            return index;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * Called when the composition gets to or leaves a prominent state.
     *
     * @param prominent flag indicating whether the whole composition is on prominent state.
     */
    public void setProminentComposition(final boolean prominent) {
        // Acts only on a change. Cancelling both pending transitions means rapid toggles leave
        // just the last one, run 150 ms after becoming prominent or 225 ms after leaving.
        if (this.prominent != prominent) {
            this.prominent = prominent;

            this.handler.removeCallbacks(this.prominentRunnable);
            this.handler.removeCallbacks(this.nonProminentRunnable);

            if (this.prominent) {
                this.handler.postDelayed(
                    this.prominentRunnable, 150L);
            } else {
                this.handler.postDelayed(this.nonProminentRunnable, 225L);
            }
        }
    }

    /**
     * Starts playing video at the given position.
     *
     * @param position video int position.
     */
    public void play(final int position) {
        // Any other playing page is first returned to PROMINENT, so at most one plays.
        if (this.getPlayingPosition() != position) {
            this.pause();
        }

        VideoView videoView = this.activeViews.get(position);
        if (videoView != null && videoView.getViewController().getCurrentState()
            == VideoViewController.VideoViewControllerState.PROMINENT) {

            // Only a view already in PROMINENT moves to PLAYING. playPosition is recorded even
            // when the view is absent or not yet prominent.
            this.setItemState(position, VideoViewController.VideoViewControllerState.PLAYING);
        }
        this.playPosition = position;
    }

    /**
     * Pauses the playing video view.
     */
    public void pause() {
        // A paused view drops back to PROMINENT, not to non-prominent.
        int playingPosition = this.getPlayingPosition();
        if (playingPosition != -1) {
            this.setItemState(playingPosition, VideoViewController.VideoViewControllerState.PROMINENT);
        }
        this.playPosition = -1;
    }

    /**
     * Immediately change to non prominent all the items and not recycle their MediaPlayer.
     */
    public void setImmediateNonProminentForMPRelease() {
        // No delay here; removing the pending transitions keeps a queued prominent change from
        // undoing this.
        this.prominent = false;

        this.handler.removeCallbacks(this.prominentRunnable);
        this.handler.removeCallbacks(this.nonProminentRunnable);

        this.playPosition = -1;

        for (int i = 0; i < this.activeViews.size(); i++) {
            VideoView videoView = this.activeViews.valueAt(i);
            videoView.getViewController().setNonProminentWithoutRecycleMediaPlayer();
        }
    }

    /**
     * Posted 150 ms after the composition becomes prominent.
     */
    private final Runnable prominentRunnable = new ProminentStatePoller(this);

    /**
     * Posted 225 ms after the composition stops being prominent.
     */
    private final Runnable nonProminentRunnable = new NonProminentStatePoller(this);

    /**
     * Changes the state of the item at the given position.
     *
     * @param position int position.
     * @param state {@link VideoViewController.VideoViewControllerState}.
     */
    final void setItemState(final int position, final VideoViewController.VideoViewControllerState state) {
        // The position must have an active view; SparseArray.get returns null for an unknown key.
        VideoView videoView = this.activeViews.get(position);
        videoView.getViewController().setState(state);
    }

    /**
     * @return the playing position if there is one, -1 otherwise.
     */
    final int getPlayingPosition() {
        // Scans the views' own states rather than trusting playPosition. Keys are in ascending
        // order, so the lowest playing position wins.
        for (int i = 0; i < this.activeViews.size(); i++) {
            int position = this.activeViews.keyAt(i);
            VideoView videoView = this.activeViews.get(position);
            if (videoView.getViewController().getCurrentState()
                == VideoViewController.VideoViewControllerState.PLAYING) {
                return position;
            }
        }
        return -1;
    }
}
