/*
 * Displays one composition as a horizontally paged strip of videos under a header, with append and
 * share buttons, a foreground shadow, two nux views and a lazily created options view. Pager page
 * changes are forwarded to the single CompositionViewController created with this view, and that
 * controller decides what is shown. This view mostly toggles child visibility through
 * AnimationUtils. Children are looked up in onFinishInflate, so methods that touch them depend on
 * inflation having finished. Touch handling keeps a gesture claimed by the gesture detector inside
 * the pager by stopping an enclosing ListView, and a RiffSwipeRefreshLayout above it, from taking
 * it over.
 */
package com.facebook.reel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.reel.NuxController.Nux;
import com.facebook.reel.R;
import com.facebook.reel.model.Composition;
import com.facebook.reel.ui.options.CompositionOptionsView;
import com.facebook.reel.ui.widget.RiffSwipeRefreshLayout;

public class CompositionView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    private View shareButton;
    ViewPager viewPager;
    CompositionHeaderView header;
    private View appendButton;
    private CompositionOptionsView optionsView;
    private View foregroundShadow;
    private NuxView appendNux;
    private NuxView featuredNux;
    /**
     * Created together with this view and registered in onFinishInflate as the header's click
     * listener, and later as the options view's, so each view talks to exactly one controller for
     * its lifetime.
     */
    final CompositionViewController viewController = new CompositionViewController(this);
    /**
     * True from the moment the gesture detector claims a touch sequence until ACTION_UP arrives.
     * While true, the detector is no longer consulted and the parent ListView stays blocked from
     * intercepting.
     */
    private boolean touchInProgress;
    /**
     * Built in the field initializer from getContext(), which is already available because the
     * superclass constructor has run before field initializers.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new HorizontalScrollGestureListener(this));

    public CompositionView(Context context) {
        this(context, null);
    }

    public CompositionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.header = (CompositionHeaderView) findViewById(R.id.composition_header);
        this.viewPager = (ViewPager) findViewById(R.id.composition_viewpager);
        this.appendButton = findViewById(R.id.composition_btn_append);
        this.foregroundShadow = findViewById(R.id.composition_shadow);
        this.appendNux = (NuxView) findViewById(R.id.append_nux);
        this.featuredNux = (NuxView) findViewById(R.id.featured_nux);
        this.shareButton = findViewById(R.id.share_btn);
        this.appendNux.setOnDismissListener(new AppendNuxDismissListener(this));
        this.featuredNux.setOnDismissListener(new FeaturedNuxDismissListener(this));
        // This view is the pager's touch listener and page-change listener; page changes are
        // handed straight on to the controller below.
        this.viewPager.setOnTouchListener(this);
        this.viewPager.setOnPageChangeListener(this);
        this.appendButton.setOnClickListener(new AppendClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.header.setOnCompositionHeaderClickListener(this.viewController);
        // Starts at 0.4, the value setForegroundShadow treats as fully shown, so a first call with
        // enable true changes nothing.
        this.foregroundShadow.setAlpha(0.4f);
        CustomFontManager.setTypefaceForAllChildren(this);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // A disabled view returns true, consuming the touch so the pager never scrolls. An enabled
        // view returns false on every path, so the pager still handles the event after the parent
        // flags are adjusted.
        if (isEnabled()) {
            ViewParent listView = getParent();
            if (listView instanceof ListView) {
                // The detector is consulted only until it claims a gesture. From then on the
                // parent ListView may not intercept until ACTION_UP ends the gesture.
                if (!this.touchInProgress) {
                    this.touchInProgress = this.gestureDetector.onTouchEvent(event);
                    listView.requestDisallowInterceptTouchEvent(this.touchInProgress);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.touchInProgress = false;
                    listView.requestDisallowInterceptTouchEvent(this.touchInProgress);
                }
            }
            ViewParent swipeRefresh = listView.getParent();
            // Swipe-to-refresh is switched off while a gesture is held and back on when it ends.
            // setEnabled is only called when the current state differs; for example,
            // touchInProgress true with refresh still enabled flips refresh to disabled.
            if (swipeRefresh instanceof RiffSwipeRefreshLayout) {
                if (((RiffSwipeRefreshLayout) swipeRefresh).isEnabled() == this.touchInProgress) {
                    ((RiffSwipeRefreshLayout) swipeRefresh).setEnabled(!this.touchInProgress);
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so under an exact width of 720 px the
        // layout is also asked for a 720 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.viewController.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.viewController.onPageScrollStateChanged(state);
    }

    public CompositionViewController getViewController() {
        return this.viewController;
    }

    public int getCurrentPosition() {
        return this.viewPager.getCurrentItem();
    }

    public void setPosition(int position) {
        // Jumping without smooth scroll still makes the pager call onPageSelected when the item
        // changes, and the controller relies on that to start playback of the new page.
        this.viewPager.setCurrentItem(position, false);
    }

    public void disableNuxes(boolean animated) {
        // Only nux views that are currently shown are hidden, so calling this when neither is
        // visible leaves both untouched.
        if (this.appendNux.isShown()) {
            AnimationUtils.changeVisibility(this.appendNux, false, animated);
        }
        if (this.featuredNux.isShown()) {
            AnimationUtils.changeVisibility(this.featuredNux, false, animated);
        }
    }

    public void enableNux(Nux nux, boolean enable, boolean animated) {
        // NONE, and any value not listed, leaves both nux views as they are.
        switch (nux) {
            case APPEND:
                AnimationUtils.changeVisibility(this.appendNux, enable, animated);
                return;
            case FEATURED:
                AnimationUtils.changeVisibility(this.featuredNux, enable, animated);
                return;
            case NONE:
            default:
                return;
        }
    }

    public void enableAppendButton(boolean enable, boolean animated) {
        AnimationUtils.changeVisibility(this.appendButton, enable, animated);
    }

    public void enableShareButton(boolean enable, boolean animated) {
        AnimationUtils.changeVisibility(this.shareButton, enable, animated);
    }

    /**
     * The current alpha is checked first, so repeated calls with the same flag do nothing. The
     * hidden state is INVISIBLE with alpha 0; the shown state is VISIBLE with alpha 0.4.
     */
    public void setForegroundShadow(boolean enable, boolean animated) {
        if (enable && this.foregroundShadow.getAlpha() < 0.4f) {
            // In the animated branches the fade helpers own the final alpha and visibility, which
            // is why the method returns before the direct assignments.
            if (animated) {
                AnimationUtils.fadeIn(this.foregroundShadow, 0.4f);
                return;
            }
            this.foregroundShadow.setAlpha(0.4f);
            this.foregroundShadow.setVisibility(View.VISIBLE);
        } else if (!enable && this.foregroundShadow.getAlpha() > 0.0f) {
            if (animated) {
                AnimationUtils.fadeOut(this.foregroundShadow);
                return;
            }
            this.foregroundShadow.setVisibility(View.INVISIBLE);
            this.foregroundShadow.setAlpha(0.0f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The header is enabled and disabled together with this view, and the controller sets both
        // from the composition's prominence.
        this.header.setEnabled(enabled);
    }

    public void updateClipCount(int selectedVideoIndex, int numVideos) {
        this.header.updateClipCount(selectedVideoIndex, numVideos);
    }

    /**
     * The options view is inflated from its stub on first show and reused afterwards. Hiding it
     * unbinds it and sets it GONE. The header is visible exactly when the options view is not.
     */
    public void showOptionsView(Composition composition, boolean show) {
        AnimationUtils.changeVisibility(this.header, !show, true);
        if (show) {
            if (this.optionsView == null) {
                // The stub is looked up only on the first show, because inflating replaces it in
                // the hierarchy; later shows reuse the kept optionsView reference instead.
                this.optionsView = (CompositionOptionsView) ((ViewStub) findViewById(R.id.composition_options_stub)).inflate();
                this.optionsView.setOnCompositionOptionsClickListener(this.viewController);
            } else {
                this.optionsView.setVisibility(View.VISIBLE);
            }
            // Bound again on every show with the pager's current page, so the options always refer
            // to the clip the user was viewing.
            this.optionsView.bind(composition, this.viewPager.getCurrentItem());
            return;
        }
        this.optionsView.unbind();
        this.optionsView.setVisibility(View.GONE);
    }

    public boolean isOptionsViewVisible() {
        // False before the first show, since the options view does not exist until showOptionsView
        // inflates it.
        return this.optionsView != null && this.optionsView.getVisibility() == View.VISIBLE;
    }

    /**
     * These prompts delegate to the options view, so they require showOptionsView with show set to
     * true to have run at least once.
     */
    public void presentDeleteClipConfirmation(Runnable yesAction) {
        this.optionsView.presentDeleteClipConfirmation(yesAction);
    }

    public void presentPromptForReportReason(CompositionViewController.OnReportSelectedListener onReportSelectedListener) {
        this.optionsView.presentPromptForReportReason(onReportSelectedListener);
    }

    public void presentDeleteVideoConfirmation(Runnable yesAction) {
        this.optionsView.presentDeleteVideoConfirmation(yesAction);
    }

    public void showUnseenBadge(boolean show) {
        this.header.showUnseenBadge(show);
    }
}
