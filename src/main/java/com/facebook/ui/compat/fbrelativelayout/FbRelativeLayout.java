package com.facebook.ui.compat.fbrelativelayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import javax.annotation.Nullable;

/**
 * A replacement for {@link RelativeLayout}.
 *
 * As of Android 4.2, there's a known bug which prevents RelativeLayout from laying out
 * correctly on an RTL locale.
 */
public class FbRelativeLayout extends RelativeLayout {

  /**
   * @see {@link RelativeLayout#RelativeLayout(Context)}
   */
  public FbRelativeLayout(Context context) {
    super(context);
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(Context, AttributeSet)}
   */
  public FbRelativeLayout(
      Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(Context, AttributeSet, int)}
   */
  public FbRelativeLayout(
      Context context,
      @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Rules are corrected before measuring so this same pass already uses them.
    fixRtlForApi17();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  protected void fixRtlForApi17() {

    // Only API 17 is handled; every other version returns without touching any child.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return;
    }

    // If we're not using RTL layout direction, we won't see the bug
    boolean isRtlLayoutDirection =
        (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    if (!isRtlLayoutDirection) {
      return;
    }

    // When a start/end rule and the matching left/right rule are both set on a child,
    // the left/right rules are cleared so that only the start/end rule applies.

    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      boolean modifiedParams = false;
      // Every child must carry RelativeLayout.LayoutParams, otherwise this cast throws.
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) child.getLayoutParams();

      int[] ruleList = params.getRules();

      // Align start/end conflicting with align left/right
      if ((ruleList[RelativeLayout.ALIGN_START] != 0 ||
          ruleList[RelativeLayout.ALIGN_END] != 0) &&
          (ruleList[RelativeLayout.ALIGN_LEFT] != 0 ||
          ruleList[RelativeLayout.ALIGN_RIGHT] != 0)) {
        // Both left and right are cleared even if only one was set; the start/end rules are kept.
        params.addRule(RelativeLayout.ALIGN_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        modifiedParams = true;
      }

      // Each set of conflicting rules is cleared, e.g. a child with ALIGN_START plus ALIGN_LEFT
      // and also ALIGN_PARENT_END plus ALIGN_PARENT_RIGHT loses both ALIGN_LEFT and
      // ALIGN_PARENT_RIGHT.
      if ((ruleList[RelativeLayout.ALIGN_PARENT_START] != 0 ||
          ruleList[RelativeLayout.ALIGN_PARENT_END] != 0) &&
          (ruleList[RelativeLayout.ALIGN_PARENT_LEFT] != 0 ||
          ruleList[RelativeLayout.ALIGN_PARENT_RIGHT] != 0)) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        modifiedParams = true;
      }

      if ((ruleList[RelativeLayout.START_OF] != 0 ||
          ruleList[RelativeLayout.END_OF] != 0) &&
          (ruleList[RelativeLayout.LEFT_OF] != 0 ||
          ruleList[RelativeLayout.RIGHT_OF] != 0)) {
        params.addRule(RelativeLayout.LEFT_OF, 0);
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        modifiedParams = true;
      }

      if (modifiedParams) {
        // Params are reassigned only for changed children, which requests a new layout for them.
        child.setLayoutParams(params);
      }
    }
  }
}
