/*
 * Checks FlowLayoutManager's packing on a real RecyclerView. Fixed-size items fill rows left to
 * right, scrolling is clamped so the last row meets the bottom edge and the first row the top, an
 * empty list ignores scrolling, and a shrunk data set lays out only the remaining items. showList
 * builds the list in an activity and runs the first layout by idling the main looper.
 */
package com.facebook.reel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutManagerTest {
  /** Items 40 wide and 20 tall in a list 100 wide and 50 tall: two to a row. */
  private static RecyclerView showList(final int[] itemCount) {
    // itemCount is a one-element array, so a test can change the count the adapter reports after
    // the list is shown.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new FlowLayoutManager());
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = new View(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(40, 20));
        return new RecyclerView.ViewHolder(item) {};
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      }

      @Override
      public int getItemCount() {
        return itemCount[0];
      }
    });
    FrameLayout root = new FrameLayout(activity);
    root.addView(list, new FrameLayout.LayoutParams(100, 50));
    activity.setContentView(root);
    shadowOf(Looper.getMainLooper()).idle();
    return list;
  }

  @Test
  public void packsItemsIntoRowsAndStopsScrollingAtTheLastRow() {
    // Seven items at two per row make four rows, at tops 0, 20, 40 and 60. Item 2 starts the
    // second row at left 0 and top 20, and item 1 sits at left 40 in the first row.
    RecyclerView list = showList(new int[] {7});

    View third = list.findViewHolderForAdapterPosition(2).itemView;
    assertEquals(0, third.getLeft());
    assertEquals(20, third.getTop());
    assertEquals(40, list.findViewHolderForAdapterPosition(1).itemView.getLeft());

    // The content is 4 × 20 = 80 tall in a 50-tall list, so at most 30 can be scrolled. A 500
    // scroll stops with item 6's bottom at 50, and scrolling back by 500 returns item 1 to the
    // top.
    list.scrollBy(0, 500);
    View last = list.findViewHolderForAdapterPosition(6).itemView;
    assertEquals(50, last.getBottom());
    list.scrollBy(0, -500);
    View second = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals(40, second.getLeft());
    assertEquals(0, second.getTop());
  }

  @Test
  public void anEmptyListTakesADrag() {
    RecyclerView list = showList(new int[] {0});
    // With no items, a scroll must neither throw nor add children.
    list.scrollBy(0, 50);
    assertEquals(0, list.getChildCount());
  }

  @Test
  public void aDataChangeShowsOnlyTheItemsLeft() {
    int[] itemCount = {7};
    RecyclerView list = showList(itemCount);
    // After the count shrinks to 1 and the change is notified, only one child stays laid out.
    itemCount[0] = 1;
    list.getAdapter().notifyDataSetChanged();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, list.getChildCount());
  }
}
