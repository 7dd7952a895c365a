/*
 * Drives a swipe-refresh layout around a three-row list inside a real activity with synthetic
 * touch gestures, then checks the listener count, the refreshing flag, and the progress view's
 * visibility and top. The choreographer is paused, so animations advance only when finishAnimation
 * moves the main looper's clock and then reports the end by hand. Each test calls pull and then
 * finishAnimation before it checks state; the hidden and refreshing tops are the two offsets set
 * in setUp.
 */
package com.facebook.reel.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RiffSwipeRefreshLayoutTest {
  /**
   * A one-element array lets the anonymous listener increment it, and it counts onRefresh calls
   * within one test.
   */
  private final int[] refreshes = {0};
  private RiffSwipeRefreshLayout layout;
  private RiffListView list;

  @Before
  public void setUpFeed() {
    // The faces spin for as long as a refresh lasts: frames come only as the test moves the clock.
    ShadowChoreographer.setPaused(true);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    layout = new RiffSwipeRefreshLayout(activity, null);
    list = new RiffListView(activity);
    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
        new String[] {"a", "b", "c"}));
    layout.addView(list);
    // The tests expect the hidden progress view at top -140 and the refreshing one at -30.
    layout.setProgressViewOffset(false, -140, -30);
    layout.setOnRefreshListener(new RiffSwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshes[0]++;
      }
    });
    activity.setContentView(layout);
    // Lets the first layout and pending messages run so the views have positions before any touch
    // arrives.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  /**
   * Sends a down at y 20, moves in 40-pixel steps and an up at 20 + distance, all at x 100 with
   * one timestamp. For 400 the moves run 40, 80 … 400 and the up is at 420; for 100 they run 40,
   * 80, 120 and the up is at 120.
   */
  private void pull(int distance) {
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
    for (int y = 40; y <= 20 + distance; y += 40) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    layout.dispatchTouchEvent(
        MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 20 + distance, 0));
  }

  /**
   * Runs the faces' animation to its end. The window's draw pass reports that end to the view; the
   * host draws nothing, so the test does its part.
   */
  private void finishAnimation() {
    // Forty 16 ms steps move the clock 640 ms, and paused frames run only as that clock advances.
    for (int frame = 0; frame < 40; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
    layout.progressView.onAnimationEnd();
  }

  @Test
  public void pullPastTheThresholdRefreshesAndSettingItOffHidesTheFaces() {
    pull(400);
    finishAnimation();
    assertEquals(1, refreshes[0]);
    assertTrue(layout.isRefreshing());
    assertEquals(View.VISIBLE, layout.progressView.getVisibility());
    // A pull of 400 passes the threshold: one refresh, and the faces settle at the refreshing
    // offset.
    assertEquals(-30, layout.progressView.getTop());

    // Turning refreshing off must animate the view back to -140, hide it, and stop the faces'
    // animator.
    layout.setRefreshing(false);
    finishAnimation();
    assertFalse(layout.isRefreshing());
    assertEquals(View.GONE, layout.progressView.getVisibility());
    assertEquals(-140, layout.progressView.getTop());
    // The faces' AnimatorSet is reached by reflection through its private field name, so renaming
    // that field breaks this test.
    AnimatorSet faces = ReflectionHelpers.getField(layout.progressView, "animatorSet");
    assertFalse("the faces stopped spinning", faces.isStarted());
  }

  @Test
  public void shortPullGoesBackWithoutRefreshing() {
    // A 100-pixel pull moves the view below its hidden top but stays short of a refresh.
    pull(100);
    assertEquals(View.VISIBLE, layout.progressView.getVisibility());
    assertTrue(layout.progressView.getTop() > -140);
    // Two animation runs are needed before the view is back at -140 and gone.
    finishAnimation();
    finishAnimation();
    assertEquals(0, refreshes[0]);
    assertEquals(View.GONE, layout.progressView.getVisibility());
    assertEquals(-140, layout.progressView.getTop());
  }

  @Test
  public void withTheListHiddenATapDoesNotRefreshButAPullDoes() {
    list.setVisibility(View.GONE);
    long t = SystemClock.uptimeMillis();
    // A down and up at the same point with no move between must not count as a pull, even far down
    // at y 600.
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    assertFalse(layout.isRefreshing());
    pull(400);
    finishAnimation();
    assertEquals(1, refreshes[0]);
  }

  @Test
  public void theArrowsCircleTakesAColor() {
    // The colour must tint the existing circle ShapeDrawable rather than replace the background,
    // as the cast and paint check show.
    layout.progressView.refreshArrow.setBackgroundColor(Color.RED);
    ShapeDrawable circle = (ShapeDrawable) layout.progressView.refreshArrow.getBackground();
    assertEquals(Color.RED, circle.getPaint().getColor());
  }
}
