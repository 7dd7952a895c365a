/*
 * Runs a fade-out then fade-in on a view around some action, with subclass hooks at the start,
 * middle and end. start notifies the listener, calls onBegin and fades to alpha 0 over 500 ms;
 * when that ends, onMiddle runs. The fade back to 1 begins only once both the fade-out has ended
 * and onActionFinished has been called, in either order, after which onFinish and the listener's
 * finish callback run.
 */
package com.facebook.reel.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public abstract class TransitionCoreographer {
  public static final int TRANSITION_DURATION_MS = 500;
  private View view;

  /**
   * Each flag is set by one side of the handoff, and whichever side comes second starts the
   * fade-in; neither flag is reset here.
   */
  boolean actionFinished = false;
  boolean middleReached = false;
  final OnTransitionListener transitionListener;


  /**
   * Callback for users to receive transition events.
   */
  public interface OnTransitionListener {
    void onTransitionStarted();
    void onTransitionFinished();
  }

  public TransitionCoreographer(View view) {
    this(view, null);
  }

  public TransitionCoreographer(View view, OnTransitionListener listener) {
    this.view = view;
    this.transitionListener = listener;
  }

  public void start() {
    if (transitionListener != null) {
      transitionListener.onTransitionStarted();
    }
    onBegin();

    FadeOutEndRunnable onEnd = new FadeOutEndRunnable(this);
    view.animate()
        .alpha(0f)
        .setDuration(TRANSITION_DURATION_MS)
        .setInterpolator(new AccelerateInterpolator())
        .withEndAction(onEnd)
        .withLayer()
        .start();
  }

  abstract public void onBegin();
  abstract public void onMiddle();
  abstract public void onFinish();

  public void onActionFinished() {
    actionFinished = true;
    if (middleReached) {
      fadeIn();
    }
  }

  final void fadeIn() {
    FadeInEndRunnable onEnd = new FadeInEndRunnable(this);
    view.animate()
        .alpha(1f)
        .setDuration(TRANSITION_DURATION_MS)
        .setInterpolator(new DecelerateInterpolator())
        .withEndAction(onEnd)
        .withLayer()
        .start();
  }
}
