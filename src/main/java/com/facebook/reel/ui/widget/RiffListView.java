package com.facebook.reel.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

import com.facebook.reel.R;

/**
 * A {@link android.widget.ListView} that pads its top inset by the action bar height and
 * reports a scroll offset that accounts for its top padding.
 */
public class RiffListView extends ListView {

  private final int actionBarHeight;

  public RiffListView(Context context) {
    this(context, null);
  }

  public RiffListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * All constructors funnel here, so the action bar height is resolved once per view and stays
   * fixed afterwards.
   */
  public RiffListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    actionBarHeight = getActionBarHeight();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // A disabled list never intercepts touches, so its children still receive them.
    if (!isEnabled()) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    // On API 19+ the top inset is replaced by the action bar height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The system's own top inset is discarded; the other insets pass through unchanged.
      insets.top = actionBarHeight;
    }
    return super.fitSystemWindows(insets);
  }

  @Override
  protected int computeVerticalScrollOffset() {
    // With top padding 100 and the first item's top at 60, the offset is 40.
    if (getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() > 0) {
      // The first item sits below the top edge, so the offset is derived from the top padding
      // and the item's top.
      return getPaddingTop() - getChildAt(0).getTop();
    } else {
      return super.computeVerticalScrollOffset() + getPaddingTop();
    }
  }

  /**
   * Returns 0 when the theme does not resolve riffActionBarSize.
   */
  private int getActionBarHeight() {
    int actionBarHeight = 0;
    TypedValue tv = new TypedValue();
    if (getContext().getTheme().resolveAttribute(R.attr.riffActionBarSize, tv, true)) {
      // Turn the value from dp to pixels.
      actionBarHeight = TypedValue.complexToDimensionPixelSize(
          tv.data,
          getResources().getDisplayMetrics());
    }
    return actionBarHeight;
  }
}
