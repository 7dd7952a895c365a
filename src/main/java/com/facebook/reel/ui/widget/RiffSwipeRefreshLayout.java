package com.facebook.reel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Pull to refresh container for the feed's list, its single child. Pulling the list down from its
 * top drags a {@link FaceAnimationView} in from above; letting go past the threshold keeps the faces
 * spinning at the target offset and calls the {@link OnRefreshListener}.
 */
public class RiffSwipeRefreshLayout extends ViewGroup {
  private static final float DRAG_RATE = .5f;
  private static final int DEFAULT_TARGET_OFFSET_DP = 64;
  private static final int SCALE_DOWN_DURATION = 150;
  private static final int MOVE_DURATION = 200;

  public interface OnRefreshListener {
    void onRefresh();
  }

  final FaceAnimationView progressView;
  OnRefreshListener refreshListener;
  boolean refreshing;
  boolean notifyListener;
  boolean useScale;
  boolean useCustomEnd;
  /**
   * Where the progress view rests while refreshing.
   */
  float targetOffset;
  int mOriginalOffsetTop;
  int currentOffsetTop;
  int mFrom;
  float startingScale;

  private final Animation.AnimationListener refreshAnimationListener =
      new SwipeRefreshAnimationListener(this);
  private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2f);
  private final int touchSlop;
  /**
   * Overscroll (half the finger's travel) that triggers a refresh on release.
   */
  private final float totalDragDistance;
  private View target;
  private boolean beingDragged;
  private int activePointerId = -1;
  private float initialDownY;
  private float initialMotionY;

  public RiffSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    targetOffset = totalDragDistance =
        DEFAULT_TARGET_OFFSET_DP * getResources().getDisplayMetrics().density;
    progressView = new FaceAnimationView(context);
    progressView.setVisibility(GONE);
    addView(progressView);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
  }

  /**
   * start and end are the progress view's top before a pull and while refreshing; scale makes it
   * grow with the pull instead of showing at full size.
   */
  public void setProgressViewOffset(boolean scale, int start, int end) {
    useScale = scale;
    progressView.setVisibility(GONE);
    mOriginalOffsetTop = currentOffsetTop = start;
    targetOffset = end;
    useCustomEnd = true;
    progressView.invalidate();
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  /**
   * Shows the faces at the target offset without notifying the listener, or animates them away.
   */
  public void setRefreshing(boolean refreshing) {
    if (refreshing && !this.refreshing) {
      this.refreshing = true;
      setTargetOffsetTop((int) targetOffset - currentOffsetTop, true);
      notifyListener = false;
      progressView.setVisibility(VISIBLE);
      startProgressAnimation(new SwipeProgressAnimation(this),
          getResources().getInteger(android.R.integer.config_mediumAnimTime), refreshAnimationListener);
    } else {
      setRefreshing(refreshing, false);
    }
  }

  private void setRefreshing(boolean refreshing, boolean notify) {
    if (this.refreshing != refreshing) {
      notifyListener = notify;
      this.refreshing = refreshing;
      if (refreshing) {
        mFrom = currentOffsetTop;
        startProgressAnimation(new SwipeOffsetAnimation(this), MOVE_DURATION, refreshAnimationListener);
      } else {
        startScaleDownAnimation();
      }
    }
  }

  void startScaleDownAnimation() {
    startProgressAnimation(
        new ReverseSwipeProgressAnimation(this), SCALE_DOWN_DURATION, refreshAnimationListener);
  }

  private void startProgressAnimation(
      Animation animation, long duration, Animation.AnimationListener listener) {
    animation.setDuration(duration);
    animation.setInterpolator(decelerateInterpolator);
    progressView.listener = listener;
    progressView.clearAnimation();
    progressView.startAnimation(animation);
  }

  void setAnimationProgress(float progress) {
    progressView.setScaleX(progress);
    progressView.setScaleY(progress);
  }

  void moveToStart(float interpolatedTime) {
    int targetTop = mFrom + (int) ((mOriginalOffsetTop - mFrom) * interpolatedTime);
    setTargetOffsetTop(targetTop - progressView.getTop(), false);
  }

  void setTargetOffsetTop(int offset, boolean requiresUpdate) {
    progressView.bringToFront();
    progressView.offsetTopAndBottom(offset);
    currentOffsetTop = progressView.getTop();
    if (requiresUpdate) {
      invalidate();
    }
  }

  private void ensureTarget() {
    for (int i = 0; target == null && i < getChildCount(); i++) {
      if (getChildAt(i) != progressView) {
        target = getChildAt(i);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ensureTarget();
    if (target == null) {
      return;
    }
    target.measure(
        MeasureSpec.makeMeasureSpec(
            getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(
            getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    progressView.measure(
        MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    ensureTarget();
    if (target == null) {
      return;
    }
    int width = getMeasuredWidth();
    target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
        getMeasuredHeight() - getPaddingBottom());
    int halfWidth = progressView.getMeasuredWidth() / 2;
    progressView.layout(width / 2 - halfWidth, currentOffsetTop, width / 2 + halfWidth,
        currentOffsetTop + progressView.getMeasuredHeight());
  }

  private boolean canStartPull() {
    ensureTarget();
    return isEnabled() && target != null && !target.canScrollVertically(-1);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!canStartPull() || refreshing) {
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        setTargetOffsetTop(mOriginalOffsetTop - progressView.getTop(), true);
        activePointerId = ev.getPointerId(0);
        beingDragged = false;
        initialDownY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
          return false;
        }
        startDragPastSlop(ev.getY(index));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        beingDragged = false;
        activePointerId = -1;
        break;
    }
    return beingDragged;
  }

  /**
   * A drag starts once the finger has gone down more than the touch slop from where it came down.
   */
  private void startDragPastSlop(float y) {
    if (!beingDragged && y - initialDownY > touchSlop) {
      initialMotionY = initialDownY + touchSlop;
      beingDragged = true;
    }
  }

  /**
   * The list may not keep this layout from taking a pull; CompositionView disables it instead while
   * a clip is swiped sideways.
   */
  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!canStartPull()) {
      return false;
    }
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      activePointerId = ev.getPointerId(0);
      beingDragged = false;
      initialDownY = ev.getY();
      return true;
    }
    int index = ev.findPointerIndex(activePointerId);
    if (index < 0) {
      return false;
    }
    // With no child taking the touch (the list hidden behind the empty view), the drag starts here.
    if (action == MotionEvent.ACTION_MOVE) {
      startDragPastSlop(ev.getY(index));
    }
    float overscrollTop = (ev.getY(index) - initialMotionY) * DRAG_RATE;
    if (action == MotionEvent.ACTION_MOVE) {
      if (beingDragged) {
        if (overscrollTop < 0) {
          return false;
        }
        drag(overscrollTop);
      }
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      boolean dragged = beingDragged;
      beingDragged = false;
      activePointerId = -1;
      if (!dragged) {
        return false;
      }
      if (overscrollTop > totalDragDistance) {
        setRefreshing(true, true);
      } else {
        // Too short a pull: the faces go back up and are then hidden.
        refreshing = false;
        mFrom = currentOffsetTop;
        if (useScale) {
          startingScale = progressView.getScaleX();
          startProgressAnimation(
              new SwipeShrinkAnimation(this), SCALE_DOWN_DURATION, new SwipeResetListener(this));
        } else {
          startProgressAnimation(
              new SwipeUpdateAnimation(this), MOVE_DURATION, new SwipeResetListener(this));
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Follows the finger up to the target offset, then with growing tension beyond it, and poses the
   * faces for how far the pull has come.
   */
  private void drag(float overscrollTop) {
    float dragPercent = Math.min(1f, overscrollTop / totalDragDistance);
    float slingshotDist = targetOffset - mOriginalOffsetTop;
    float extraPercent = Math.max(0,
        Math.min(overscrollTop - totalDragDistance, slingshotDist * 2) / slingshotDist) / 4;
    float tensionPercent = (extraPercent - extraPercent * extraPercent) * 2f;
    int targetY = mOriginalOffsetTop + (int) (slingshotDist * (dragPercent + tensionPercent * 2));
    progressView.setVisibility(VISIBLE);
    if (!useScale) {
      setAnimationProgress(1f);
    } else if (overscrollTop < totalDragDistance) {
      setAnimationProgress(dragPercent);
    }
    // The faces grow and turn in one after another; the arrow turns from down to up and reaches
    // full size at the threshold.
    View[] faces = {progressView.face1View, progressView.face2View, progressView.face3View};
    for (int i = 0; i < faces.length; i++) {
      float faceProgress = Math.max(0f, Math.min(1f, dragPercent * 3 - i));
      progressView.applyFrameState(faces[i], faceProgress, faceProgress, 0);
    }
    progressView.applyFrameState(
        progressView.refreshArrow, .5f + dragPercent / 2, .7f + .3f * dragPercent, 0);
    setTargetOffsetTop(targetY - currentOffsetTop, true);
  }
}
