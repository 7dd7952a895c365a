/*
 * Runs as the end action of the fade-in: finishes the coreographer's transition, then notifies its
 * listener if one was supplied.
 */
package com.facebook.reel.ui;

final class FadeInEndRunnable implements Runnable {
  final TransitionCoreographer coreographer;

  FadeInEndRunnable(TransitionCoreographer coreographer) {
    this.coreographer = coreographer;
  }

  @Override
  public final void run() {
    coreographer.onFinish();
    if (coreographer.transitionListener != null) {
      coreographer.transitionListener.onTransitionFinished();
    }
  }
}
