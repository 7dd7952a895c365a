/*
 * Gives every RecyclerView item the same spacing on all four sides. The spacing is given in dp and
 * converted once to pixels with the application's display metrics, truncated to a whole pixel, so
 * neighbouring items end up twice that distance apart.
 */
package com.facebook.reel.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.facebook.reel.RiffApplication;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;
  public SpacingItemDecoration(int decoratorSpacing) {
    super();
    spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decoratorSpacing,
        RiffApplication.getAppContext().getResources().getDisplayMetrics());
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    outRect.bottom = spacing;
    outRect.top = spacing;
    outRect.left = spacing;
    outRect.right = spacing;
  }
}
