/*
 * Lays out RecyclerView items left to right in rows, wrapping when the next item would exceed the
 * usable width, and scrolls the rows vertically. Every row is treated as itemHeight tall.
 * fillOrRecycle adds rows above or below the laid-out children to cover a scroll distance, and
 * layoutRow builds one row next to a given adapter position. scrollVerticallyBy limits the
 * distance at the first and last items, then shifts the children and recycles any that are fully
 * off screen.
 */
package com.facebook.reel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Taken once from the first child measured and then used as the height of every row.
     */
    private int itemHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // After a data change the children are scrapped and the rows filled again from the top, so
        // no child keeps a stale binding.
        if (state.didStructureChange()) {
            detachAndScrapAttachedViews(recycler);
        }
        // A distance of 0 fills downward from the current last child, or from the top when there
        // are no children.
        fillOrRecycle(0, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children laid out (an empty adapter) there is nothing to scroll.
        if (getChildCount() == 0) {
            return 0;
        }
        View firstView = findFirstView();
        // Scrolling stops upward once position 0 is at or below the top edge, and downward once
        // the last item's bottom is inside the usable height.
        boolean firstAtTop = getPosition(firstView) == 0 && getDecoratedTop(firstView) >= 0;
        if (!firstAtTop || dy > 0) {
            View lastView = findLastView();
            boolean lastAtBottom = getPosition(lastView) == getItemCount() - 1 && getDecoratedBottom(lastView) - getUsableHeight() <= 0;
            if (!lastAtBottom || dy < 0) {
                fillOrRecycle(dy, recycler);
                int scrolled = dy;
                View newFirstView = findFirstView();
                // Limits an upward scroll: with the first item's top at -20 and dy at -50, only
                // -20 is scrolled, so item 0 lands on the top edge.
                if (getPosition(newFirstView) == 0 && getDecoratedTop(newFirstView) > dy) {
                    scrolled = getDecoratedTop(newFirstView);
                }
                View newLastView = findLastView();
                // Limits a downward scroll the same way: if the last item extends 30 px past the
                // bottom and dy is 50, only 30 is scrolled.
                if (getPosition(newLastView) == getItemCount() - 1 && getDecoratedBottom(newLastView) - getUsableHeight() < dy) {
                    scrolled = getDecoratedBottom(newLastView) - getUsableHeight();
                }
                // Children are moved by the negated amount, so a positive dy moves content upward.
                offsetChildrenVertical(-scrolled);
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    // Iterates backwards because removing a child shifts the indices of the
                    // children after it.
                    if (getDecoratedBottom(child) < 0 || getDecoratedTop(child) > getUsableHeight()) {
                        removeAndRecycleView(child, recycler);
                    }
                }
                return scrolled;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private void fillOrRecycle(int dy, RecyclerView.Recycler recycler) {
        // Upward, rows are prepended until the top reaches past dy or position 0 is placed. With a
        // top of 0, dy of -100 and rows 40 px tall, rows go at -40, -80 and -120.
        if (dy < 0) {
            View firstView = findFirstView();
            int currentTop = getDecoratedTop(firstView);
            int currentRow = getPosition(firstView);
            while (currentTop >= dy && currentRow > 0) {
                currentRow = layoutRow(recycler, currentTop - this.itemHeight, currentRow, -1);
                currentTop -= this.itemHeight;
            }
            return;
        }
        // With no children, currentRow -1 makes layoutRow start at position 0 with its top at 0.
        int currentBottom = 0;
        int currentRow = -1;
        if (getChildCount() != 0) {
            View lastView = findLastView();
            currentBottom = getDecoratedBottom(lastView);
            currentRow = getPosition(lastView);
        }
        int usableHeight = getUsableHeight();
        // Rows are appended until the bottom passes the usable height plus dy; for example, 1000
        // px visible and dy 50 needs content down to 1050.
        while (currentBottom < usableHeight + dy) {
            if (currentRow >= getItemCount() - 1) {
                return;
            }
            currentRow = layoutRow(recycler, currentBottom, currentRow, 1);
            currentBottom += this.itemHeight;
        }
    }

    /**
     * Chooses by adapter position rather than by child index, because prepended rows are added
     * after the existing children.
     */
    private View findLastView() {
        View lastView = null;
        int lastPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) > lastPosition) {
                lastPosition = getPosition(child);
                lastView = child;
            }
        }
        return lastView;
    }

    private View findFirstView() {
        View firstView = null;
        int firstPosition = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) < firstPosition) {
                firstPosition = getPosition(child);
                firstView = child;
            }
        }
        return firstView;
    }

    private int layoutRow(RecyclerView.Recycler recycler, int top, int index, int direction) {
        int left = 0;
        int availableWidth = (getWidth() - getPaddingRight()) - getPaddingLeft();
        Deque<View> rowViews = new ArrayDeque<>();
        // Starts one position past index in the chosen direction: forward from the last laid-out
        // item, or backward from the first.
        int newIndex = index + direction;
        while (newIndex >= 0 && newIndex < getItemCount() && availableWidth > 0) {
            View child = recycler.getViewForPosition(newIndex);
            measureChildWithMargins(child, 0, 0);
            if (this.itemHeight == 0) {
                this.itemHeight = getDecoratedMeasuredHeight(child);
            }
            availableWidth -= getDecoratedMeasuredWidth(child);
            // The item that overflows is measured but not added; it becomes the start of the next
            // row.
            if (availableWidth < 0) {
                break;
            }
            if (direction == 1) {
                // A backward row is collected with addFirst, so the deque always holds the row in
                // adapter order, left to right.
                rowViews.addLast(child);
            } else {
                rowViews.addFirst(child);
            }
            newIndex += direction;
        }
        // Returns the last position placed. For a backward row this is the leftmost item, so the
        // next upward row continues just before it.
        int lastIndex = newIndex - direction;
        while (!rowViews.isEmpty()) {
            View view = rowViews.pop();
            addView(view);
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            left += getDecoratedMeasuredWidth(view);
        }
        return lastIndex;
    }

    private int getUsableHeight() {
        // The visible height inside the vertical padding, used as the bottom edge for filling,
        // limiting and recycling.
        return (getHeight() - getPaddingBottom()) - getPaddingTop();
    }
}
