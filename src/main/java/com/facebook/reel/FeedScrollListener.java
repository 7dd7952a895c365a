package com.facebook.reel;

import android.view.View;
import android.widget.AbsListView;

/**
 * Listener for the feed's scroll.
 * Determines the prominent video based on its location in the list.
 */
public class FeedScrollListener implements AbsListView.OnScrollListener {

  /**
   * OnCompositionBecameProminentListener is a prominent video listener. Only one listener
   * per FeedScrollListener. The listener callback is called everytime the scroll position changes.
   */
  public interface OnCompositionBecameProminentListener {
    /**
     * position is the adapter position and v is the child covering the pivot. scrolling is true
     * only from a fling until the list is idle.
     */
    void onCompositionBecameProminent(int position, View v, boolean scrolling);
  }


  /** Listener for prominent video change events. */
  private final OnCompositionBecameProminentListener prominentListener;

  /** Is the list in the middle of a scroll? */
  private boolean scrolling;

  /** The View of the prominent video in the list. */
  private View prominentView;

  public FeedScrollListener(OnCompositionBecameProminentListener prominentListener) {
    this.prominentListener = prominentListener;
  }

  /**
   * Callback when the scroll state is changed.
   * @link AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Only a fling sets the flag; a touch scroll leaves it as it was. Idle re-reports the last
    // prominent item with scrolling false. Before any onScroll, that item is a null view at
    // position 0.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
      // We are in the middle of a scroll.
      scrolling = true;
    } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // The scroll is over so our prominent item is locked in.
      scrolling = false;
      if (prominentListener != null) {
        prominentListener.onCompositionBecameProminent(prominentPosition, prominentView, scrolling);
      }
    }
  }

  /**
   * Callback when the listview is scrolled.
   */
  @Override
  public void onScroll(AbsListView view,
                       int firstVisibleItem,
                       int visibleItemCount,
                       int totalItemCount) {
    // The center of the listview
    int centerY = view.getHeight() / 2;
    // Example: first visible 3, 4 visible and 10 total give last visible 6 and 3 items below the
    // viewport.
    int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    int invisibleItemCount = totalItemCount - lastVisibleItem - 1;

    // Distance from the top of the content to the center of the first visible item
    int topDistance = Integer.MAX_VALUE;
    View firstVisibleChild = view.getChildAt(0);
    if (firstVisibleChild != null) {
      int itemCenter = firstVisibleChild.getHeight() / 2;
      int offsetFromTopItem = Math.abs(firstVisibleChild.getTop());
      // Assumes every item is as tall as the first visible child. Example: height 400, item 0, top
      // 0 gives 200. In a 1000 px list that is above the centre of 500, so the pivot moves up to
      // the first item.
      topDistance = firstVisibleItem * firstVisibleChild.getHeight() + itemCenter + offsetFromTopItem;
    }

    // Distance from the center of the last visible item to the bottom of the content
    int bottomDistance = Integer.MAX_VALUE;
    View lastVisibleChild = view.getChildAt(view.getChildCount() - 1);
    if (lastVisibleChild != null) {
      // The excess is how far the last child extends past the bottom edge.
      int listviewHeight = view.getHeight();
      int lastChildBottom = lastVisibleChild.getBottom();
      int excessInvisibleHeight = (lastChildBottom - listviewHeight);
      int invisibleHeight = lastVisibleChild.getHeight() * invisibleItemCount + excessInvisibleHeight;
      int itemCenter = lastVisibleChild.getHeight() / 2;
      // Example: items 400 tall, 2 below, last child bottom 1100 in a 1000 px list: 800 + 100 +
      // 200 = 1100.
      bottomDistance = invisibleHeight + itemCenter;
    }

    // Use the center of the listview, unless the content is near its top or bottom end
    int pivotY = centerY;
    // The top check wins when both ends are within half a screen, as in a short list.
    if (topDistance < centerY) {
      pivotY = topDistance;
    } else if (bottomDistance < centerY) {
      pivotY = view.getHeight() - bottomDistance;
    }

    // Find the child under the pivot
    for (int i = 0; i < view.getChildCount(); i++) {
      View child = view.getChildAt(i);
      // Top is inclusive and bottom exclusive, so a pivot on a shared edge belongs to the lower
      // child. If no child spans the pivot, nothing is reported and the previous item stays
      // prominent.
      if (child.getTop() <= pivotY && child.getBottom() > pivotY) {
        prominentView = child;
        prominentPosition = i + firstVisibleItem;

        if (prominentListener != null) {
          // Fires on every scroll event that finds a child, even when the prominent item is
          // unchanged.
          prominentListener.onCompositionBecameProminent(prominentPosition, prominentView,
                                                         scrolling);
        }
        break;
      }
    }
  }

  /** The position of the prominent video in the list. */
  private int prominentPosition;
}
