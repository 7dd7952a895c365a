/*
 * Drives one CompositionView from a CompositionState. bind attaches the data and a new
 * CompositionAdapter to the pager. Prominence decides whether this composition is the active one
 * that plays clips, counts a view and shows its buttons and nuxes. Pager events come in through
 * onPageSelected and onPageScrollStateChanged, and onVideoCompletion advances through the clips,
 * wrapping to the first after the last. Options clicks route to setOptionsOpen, which drops
 * prominence while the options are open and informs the CompositionListener. bind must run before
 * the other methods, since most of them read compositionState, adapter or listener.
 */
package com.facebook.reel.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.reel.CaptureActivity;
import com.facebook.reel.NuxController;
import com.facebook.reel.NuxController.Nux;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.ShareLauncher;
import com.facebook.reel.WebviewActivity;
import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.data.DataController;
import com.facebook.reel.model.CompositionState;
import com.facebook.reel.model.Video;
import com.facebook.reel.ui.options.CompositionOptionsView;
import com.facebook.reel.ui.video.VideoViewController;

public class CompositionViewController implements CompositionHeaderView.OnCompositionHeaderClickListener, CompositionOptionsView.OnCompositionOptionsClickListener, VideoViewController.Callback {
    private final NuxController nuxController;
    /**
     * Rearmed whenever prominence is applied as true, and cleared by the first completed video
     * afterwards, so one view is counted at most once each time the composition becomes prominent.
     */
    private boolean viewCountPending;
    private boolean prominent;
    CompositionState compositionState;
    final CompositionView view;
    final DataController dataController = RiffApplication.getDataController();
    CompositionAdapter adapter;
    private CompositionListener listener;
    /**
     * Taken from bind and only passed back through listener.onOptionsOpen.
     */
    private int optionsPosition;

    public interface CompositionListener {
        void onOptionsClose();

        void onOptionsOpen(int position);
    }

    public interface OnReportSelectedListener {
        /**
         * Option codes handed to onReportOptionSelected.
         */
        public static final int REPORT_OPTION_GENERIC = 0;
        public static final int REPORT_OPTION_BULLYING = 1;
        public static final int REPORT_OPTION_VIOLATES_COPYRIGHT = 2;

        void onReportOptionSelected(int option);
    }

    public CompositionViewController(CompositionView view) {
        this.view = view;
        this.nuxController = RiffApplication.getNuxController();
    }

    // Opens the web form for reporting an intellectual property violation.
    void launchIntellectualPropertyReport() {
        Context context = this.view.getContext();
        WebviewActivity.launchActivity(context, context.getString(R.string.report_intellectual_property_title),
                "https://www.shortvideo.example/ipViolation");
    }

    public void bind(CompositionState composition, boolean prominent, CompositionListener listener, int optionsPosition) {
        this.compositionState = composition;
        this.listener = listener;
        this.optionsPosition = optionsPosition;
        // Every bind builds a fresh adapter from the composition's UUID and videos and replaces
        // whatever adapter the pager had before.
        this.adapter = new CompositionAdapter(this.view.getContext(), composition.getUUID(), composition.getVideos(), this);
        this.view.header.setCompositionState(composition.getTitle(), composition.getClipCount(), composition.getViewCount(), composition.hasUnseenVideos(), composition.isFeatured());
        this.view.viewPager.setAdapter(this.adapter);
        // Forced, so the pager is moved to the first unseen clip and every control is set without
        // animation, even if prominence has not changed.
        applyProminence(prominent, true);
    }

    public void setProminentComposition(boolean prominent) {
        applyProminence(prominent, false);
    }

    @Override
    public void onVideoCompletion() {
        if (this.viewCountPending) {
            this.viewCountPending = false;
            this.dataController.increaseViewCount(this.compositionState.getUUID());
        }
        int currentPosition = this.view.getCurrentPosition();
        int nextPosition = currentPosition + 1;
        // Wraps after the last clip. With three videos, position 2 moves to 0. With a single video
        // the new position equals the current one, and the pager would fire no page change, so the
        // clip is replayed directly.
        int newPosition = nextPosition < this.compositionState.getVideos().size() ? nextPosition : 0;
        if (newPosition == currentPosition) {
            playCurrentVideo();
        } else {
            // Changing the page fires onPageSelected, which starts the new clip when prominent.
            this.view.setPosition(newPosition);
        }
    }

    public void onPageSelected(int newPosition) {
        // The header counts clips from 1, so page 0 shows as clip 1.
        this.view.updateClipCount(newPosition + 1, this.compositionState.getClipCount());
        if (this.prominent) {
            playCurrentVideo();
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (this.prominent) {
            // Dragging pauses playback; returning to idle plays whichever page settled.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                this.adapter.pause();
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                playCurrentVideo();
            }
        }
    }

    @Override
    public void onOptionsOpenClick(View v) {
        setOptionsOpen(true);
    }

    @Override
    public void onOptionsCloseClick(View v) {
        setOptionsOpen(false);
    }

    @Override
    public void onOptionsReportClick(String compositionId, String videoId) {
        Context applicationContext = this.view.getContext().getApplicationContext();
        ReportToastCallback callback = new ReportToastCallback(this, applicationContext);
        ReportSelectedListener listener = new ReportSelectedListener(this, compositionId, videoId, callback);
        this.view.presentPromptForReportReason(listener);
    }

    @Override
    public void onOptionsDeleteClick(String compositionId, String videoId, boolean isLastClip) {
        // The same runnable runs after either confirmation; only the prompt shown differs when the
        // clip is the last one.
        DeleteVideoRunnable deleteVideoRunnable = new DeleteVideoRunnable(this, compositionId, videoId);
        if (isLastClip) {
            this.view.presentDeleteVideoConfirmation(deleteVideoRunnable);
        } else {
            this.view.presentDeleteClipConfirmation(deleteVideoRunnable);
        }
    }

    /**
     * Returns true when the back press was used to close the options view.
     */
    public boolean onBackPressed() {
        if (this.view.isOptionsViewVisible()) {
            setOptionsOpen(false);
            return true;
        }
        return false;
    }

    public void onAppendButtonClick(View v) {
        RiffAnalytics.trackFunnelStart(RiffAnalytics.Funnels.ADD_VIDEO);
        CaptureActivity.startCaptureForExistingComposition(v.getContext(), this.compositionState);
    }

    public void onShareButtonClick(View v) {
        // The view's context is cast to Activity, so sharing requires the view to have been
        // created with an Activity context.
        Activity activity = (Activity) this.view.getContext();
        ShareLauncher.shareComposition(activity, this.compositionState);
    }

    void playCurrentVideo() {
        int index = this.view.getCurrentPosition();
        Video video = this.compositionState.getVideos().get(index);
        RiffAnalytics.trackVideoPlayed(this.compositionState.getUUID(), video.getUUID(), video.getOwnerFbId());
        // Marking the index as seen may clear the unseen state. The header badge is only updated
        // when that state actually flips; for example, playing the last unseen clip turns the
        // badge off.
        boolean hadUnseenVideos = this.compositionState.hasUnseenVideos();
        this.compositionState.setLatestSeenVideoIndex(index);
        boolean hasUnseenVideos = this.compositionState.hasUnseenVideos();
        if (hadUnseenVideos != hasUnseenVideos) {
            this.view.showUnseenBadge(hasUnseenVideos);
        }
        this.adapter.play(index);
    }

    private void applyProminence(boolean prominent, boolean forceProminenceEvenIfNoChange) {
        // viewCountPending is set on every prominent call, even when nothing else below runs.
        if (prominent) {
            this.viewCountPending = true;
        }
        if (this.prominent != prominent || forceProminenceEvenIfNoChange) {
            boolean oldProminent = this.prominent;
            // During the forced jump, prominent is held false so the onPageSelected fired by
            // setPosition does not start playback. Playback starts once, at the end of this
            // method, if the composition is prominent.
            if (forceProminenceEvenIfNoChange) {
                int firstUnseenIndex = this.compositionState.getFirstUnseenVideoIndex();
                this.prominent = false;
                this.view.setPosition(firstUnseenIndex);
                this.prominent = oldProminent;
            }
            this.prominent = prominent;
            this.view.setEnabled(prominent);
            // The forced call from bind is applied without animation; later prominence changes
            // animate.
            boolean animated = !forceProminenceEvenIfNoChange;
            if (this.prominent) {
                Nux nux = this.nuxController.getNuxForComposition(this.compositionState);
                if (nux != Nux.NONE) {
                    this.view.enableNux(nux, true, animated);
                }
            } else {
                this.view.disableNuxes(animated);
            }
            // A composition that is not modifiable always hides the append button, and does so
            // without animation.
            if (this.compositionState.isModifiable()) {
                this.view.enableAppendButton(prominent, animated);
            } else {
                this.view.enableAppendButton(false, false);
            }
            this.view.enableShareButton(prominent, animated);
            // The shadow is shown exactly when the composition is not prominent.
            this.view.setForegroundShadow(!prominent, animated);
            this.adapter.setProminentComposition(this.prominent);
            if (this.prominent) {
                this.dataController.prefetchVideos(this.compositionState);
                playCurrentVideo();
            }
        }
    }

    public void prepareCompositionForMediaPlayersRelease() {
        // Prominence is cleared directly instead of through applyProminence, so buttons, nuxes and
        // shadow keep their current state. Only input is disabled, and the adapter is switched by
        // its own call.
        this.prominent = false;
        this.view.setEnabled(false);
        this.adapter.setImmediateNonProminentForMPRelease();
    }

    public void dismissNux(Nux nux) {
        this.nuxController.dismissNux(nux);
        // After the dismissal is recorded, whichever nux the controller now picks for this
        // composition, if any, is shown with animation.
        Nux curNux = this.nuxController.getNuxForComposition(this.compositionState);
        if (curNux != Nux.NONE) {
            this.view.enableNux(curNux, true, true);
        }
    }

    final void setOptionsOpen(boolean open) {
        // Prominence is dropped before the options view is shown and restored before it is hidden,
        // so playback and controls follow the options' state.
        setProminentComposition(!open);
        this.view.showOptionsView(this.compositionState, open);
        if (open) {
            RiffAnalytics.trackUserActivity(RiffAnalytics.Activities.COMPOSITION_OPTIONS_VIEWED);
            this.listener.onOptionsOpen(this.optionsPosition);
            return;
        }
        this.listener.onOptionsClose();
    }
}
