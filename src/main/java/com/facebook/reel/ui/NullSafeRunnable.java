package com.facebook.reel.ui;

// Helper Runnable that runs the wrapped Runnable only if there is one.
final class NullSafeRunnable implements Runnable {
  /**
   * May be null, in which case run does nothing.
   */
  final Runnable runnable;

  NullSafeRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    if (runnable != null) {
      runnable.run();
    }
  }
}
