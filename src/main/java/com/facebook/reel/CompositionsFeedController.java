/*
 * Connects the data controller's composition list to the feed: it builds the adapter, registers
 * itself as the model observer, and while enabled passes data changes to the adapter. While
 * disabled, a change is only marked pending and is replayed when the feed is enabled again. It
 * tracks the prominent composition through the adapter's selectedPosition and selectedView,
 * clearing it while scrolling and when settings or options open. prominentPosition remembers it so
 * it can be restored after the settings overlay closes. Back presses go first to the settings
 * overlay, then to the selected composition.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.reel.data.DataController;
import com.facebook.reel.data.DataController.CompositionsDataObserver;
import com.facebook.reel.ui.CompositionView;
import com.facebook.reel.ui.CompositionViewController.CompositionListener;

import java.util.ArrayList;

public class CompositionsFeedController implements SettingsFragment.OnDismissOverlayListener,
        CompositionsDataObserver, CompositionListener {

    /**
     * Log tag for this class.
     */
    static final String TAG = CompositionsFeedController.class.getSimpleName();

    private final DataController dataController;
    final FeedActivity feedActivity;
    private final CompositionAdapter feedAdapter;
    private final MediaPlayerRecyclerPool mediaPlayerRecyclerPool;
    /**
     * True when a change arrived while disabled and has not yet been sent to the adapter.
     */
    private boolean pendingDataChange;
    /**
     * True between opening the settings overlay and its dismissal; it blocks
     * restoreProminentComposition.
     */
    private boolean settingsVisible;
    /**
     * Starts false, so nothing reaches the adapter until setEnabled(true) is called.
     */
    boolean enabled;
    /**
     * A position to make prominent again later; -1 means none is remembered.
     */
    private int prominentPosition = -1;

    public CompositionsFeedController(FeedActivity feedActivity) {
        this.feedActivity = feedActivity;
        this.dataController = RiffApplication.getDataController();
        this.mediaPlayerRecyclerPool = RiffApplication.getMediaPlayerRecyclerPool();
        // The adapter works over the data controller's own list, and it is set on the activity
        // before observing starts, so callbacks always find it.
        this.feedAdapter = new CompositionAdapter(
                feedActivity,
                dataController.getCompositionStateList(),
                this);
        feedActivity.setAdapter(feedAdapter);
        dataController.setModelObserver(this);
    }

    /**
     * A call with the current value does nothing.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            // The field is assigned first, because onCompositionsChanged below checks enabled and
            // would otherwise only mark the change pending again.
            this.enabled = enabled;

            // Save the cache to disk while the feed is disabled.
            if (!enabled) {
                dataController.saveCompositionsToDisk();
            }
            if (enabled && pendingDataChange) {
                onCompositionsChanged();
            }
            feedActivity.setListViewEnabled(enabled);
            feedActivity.setRefreshLayoutEnabled(enabled);
            // A running refresh indicator is stopped when the feed is disabled.
            if (!enabled && feedActivity.isRefreshing()) {
                feedActivity.setRefreshing(false);
            }
        }
    }

    public void onPauseRelease() {
        // A position already stored, for example by onShowSettingsClick, is kept rather than
        // overwritten.
        if (prominentPosition == -1) {
            prominentPosition = feedAdapter.selectedPosition;
        }
        // Only on-screen children that are CompositionView instances are passed to the adapter
        // before the shared media player pool is released.
        int childCount = feedActivity.compositionsList.getChildCount();
        ArrayList<CompositionView> visibleCompositionViews =
                new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            View child = feedActivity.compositionsList.getChildAt(i);
            if (child instanceof CompositionView) {
                visibleCompositionViews.add((CompositionView) child);
            }
        }
        feedAdapter.prepareForMediaPlayersRelease(visibleCompositionViews);
        mediaPlayerRecyclerPool.release();
    }

    public void loadCacheAndRefresh() {
        // Loading is asynchronous; LoadCacheCallback receives the result.
        dataController.getCompositionsFromDisk(new LoadCacheCallback(this));
    }

    @Override
    public void onCompositionsChanged() {
        // While disabled, only the flag is set; setEnabled(true) later calls this again.
        if (enabled) {
            feedAdapter.notifyDataSetChanged();
            pendingDataChange = false;
        } else {
            pendingDataChange = true;
        }
    }

    @Override
    public void onCompositionsInvalidated() {
        // Unlike changes, an invalidation that arrives while disabled is dropped, not deferred.
        if (enabled) {
            feedAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Makes the composition that was prominent before the settings were shown prominent again.
     */
    final void restoreProminentComposition() {
        // The list child index is the adapter position minus the first visible position; for
        // example, position 5 with first visible 3 is child 2.
        if (!settingsVisible && prominentPosition >= 0) {
            int position = prominentPosition;
            // scrolling is false so the view is marked prominent, not just cleared.
            onCompositionBecameProminent(position,
                    (CompositionView) feedActivity.compositionsList.getChildAt(position
                            - feedActivity.compositionsList.getFirstVisiblePosition()),
                    false);
            prominentPosition = -1;
        }
    }

    public void refresh() {
        // RefreshCallback receives the result of the refresh.
        dataController.refreshCompositions(new RefreshCallback(this));
    }

    public void onCompositionBecameProminent(
            int position, View compositionView, boolean scrolling) {
        // Ignored while disabled.
        if (!enabled || feedAdapter == null) {
            return;
        }
        // The position is recorded even when the view is already selected.
        feedAdapter.selectedPosition = position;
        if (feedAdapter.selectedView == compositionView) {
            return;
        }
        // The previous view loses prominence before any new one gains it, so at most one view is
        // prominent.
        if (feedAdapter.selectedView != null) {
            feedAdapter.selectedView.getViewController().setProminentComposition(false);
            feedAdapter.selectedView = null;
        }
        // While scrolling the selection is only cleared.
        if (!scrolling) {
            feedAdapter.selectedView = (CompositionView) compositionView;
            feedAdapter.selectedView.getViewController().setProminentComposition(true);
        }
    }

    /**
     * Opens the settings overlay.
     */
    public void onShowSettingsClick() {
        // The open composition first handles a back press, then the feed is disabled, which saves
        // compositions to disk. Its position is remembered so the overlay's dismissal can restore
        // it.
        if (feedAdapter.selectedView != null) {
            feedAdapter.selectedView.getViewController().onBackPressed();
        }
        setEnabled(false);
        prominentPosition = feedAdapter.selectedPosition;
        if (feedAdapter.selectedView != null) {
            feedAdapter.selectedView.getViewController().setProminentComposition(false);
            feedAdapter.selectedView = null;
        }
        settingsVisible = true;
        // The fragment is created on first use and reused afterwards.
        if (feedActivity.settingsFragment == null) {
            feedActivity.settingsFragment = new SettingsFragment();
        }
        feedActivity.settingsFragment.show(feedActivity.getSupportFragmentManager());
    }

    @Override
    public void onOverlayDismissed() {
        // Cleared before restoring, since restoreProminentComposition does nothing while settings
        // are visible.
        settingsVisible = false;
        setEnabled(true);
        restoreProminentComposition();
    }

    @Override
    public void onOptionsOpen(int position) {
        // The scroll happens before disabling, because setEnabled(false) also disables the list
        // view.
        if (enabled) {
            feedActivity.smoothScrollToPosition(position);
        }
        setEnabled(false);
    }

    @Override
    public void onOptionsClose() {
        setEnabled(true);
    }

    /**
     * Returns true when the press was consumed: an open settings overlay is dismissed, otherwise
     * the selected composition decides; false when neither applies.
     */
    public boolean onBackPressed() {
        if (feedActivity.isSettingsFragmentVisible()) {
            // If we have an open overlay, close it.
            feedActivity.settingsFragment.dismiss(true);
            return true;
        } else if (feedAdapter.selectedView != null) {
            // If we have an open composition delegate a callback to it.
            return feedAdapter.selectedView.getViewController().onBackPressed();
        } else {
            return false;
        }
    }
}
