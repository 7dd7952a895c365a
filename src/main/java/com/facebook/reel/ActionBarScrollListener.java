/*
 * Estimates a pixel scroll offset for the list on every scroll callback and adds up the movement
 * in the current direction. Once that total passes dismissThreshold, it asks the listener to hide
 * the bar when scrolling down or show it when scrolling up. Any delegate listener receives every
 * callback first, unchanged.
 */
package com.facebook.reel;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Handles the show/hide ActionBar behavior when scrolling the feed.
 */
public class ActionBarScrollListener implements AbsListView.OnScrollListener {
    /**
     * Callbacks may fire on every scroll event past the threshold, not only once per direction
     * change.
     */
    public interface OnActionBarDismissListener {
        void showActionBar();

        void hideActionBar();
    }

    /**
     * Pixel distance that must be scrolled in one direction before the bar changes; also used as
     * the assumed top margin of the list content.
     */
    private final int dismissThreshold;
    private final ListView listView;
    private final OnActionBarDismissListener dismissListener;
    private final AbsListView.OnScrollListener delegateScrollListener;

    /**
     * Offset computed on the previous onScroll call.
     */
    private int lastScrollPosition;
    /**
     * Signed sum of movement since the last change of direction: positive while scrolling down,
     * negative while scrolling up.
     */
    private int scrollAccumulator = 0;

    public ActionBarScrollListener(int dismissThreshold, ListView listView,
            AbsListView.OnScrollListener delegateScrollListener, OnActionBarDismissListener dismissListener) {
        this.dismissThreshold = dismissThreshold;
        // Starting at -threshold makes the first callback at offset 0 count as a downward move of
        // exactly threshold, which does not exceed it, so nothing is hidden at startup.
        this.lastScrollPosition = -dismissThreshold;
        this.listView = listView;
        this.delegateScrollListener = delegateScrollListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (delegateScrollListener != null) {
            delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (delegateScrollListener != null) {
            delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The offset assumes every row is as tall as the first visible child. For example,
        // position 3, height 100, top -20 and threshold 50 give 20 + 50 + 300 = 370.
        int scrollPosition = 0;
        View child = listView.getChildAt(0);
        if (child == null) {
            scrollPosition = 0;
        } else {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int childViewHeight = child.getHeight();
            int topOfFirstChild = child.getTop();
            int marginTopOfFirstChild = (firstVisiblePosition > 0) ? dismissThreshold : 0;
            scrollPosition =
                    -topOfFirstChild + marginTopOfFirstChild + childViewHeight * firstVisiblePosition;
        }

        // A reversal of direction clears the accumulator before the new delta is added. For
        // example, with threshold 50, moves of 30 and then 30 down give 60 and hide the bar, and a
        // move of 10 up resets the total to -10.
        if (lastScrollPosition > scrollPosition) {
            // Scrolling up.
            if (scrollAccumulator > 0) {
                scrollAccumulator = 0;
            }
            scrollAccumulator += (scrollPosition - lastScrollPosition);
            // A negative offset means the list is pulled past its top, so the bar is shown at
            // once, whatever has accumulated.
            if ((Math.abs(scrollAccumulator) > dismissThreshold || scrollPosition < 0)
                    && dismissListener != null) {
                dismissListener.showActionBar();
            }
        } else if (lastScrollPosition < scrollPosition) {
            // Scrolling down.
            if (scrollAccumulator < 0) {
                scrollAccumulator = 0;
            }
            scrollAccumulator += (scrollPosition - lastScrollPosition);
            if (Math.abs(scrollAccumulator) > dismissThreshold && dismissListener != null) {
                dismissListener.hideActionBar();
            }
        }
        lastScrollPosition = scrollPosition;
    }
}
