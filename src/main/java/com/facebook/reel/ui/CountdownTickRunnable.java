package com.facebook.reel.ui;

final class CountdownTickRunnable implements Runnable {
  final CountdownView countdownView;

  CountdownTickRunnable(CountdownView countdownView) {
    this.countdownView = countdownView;
  }

  @Override
  public final void run() {
    // Each posted tick shows the next step of the countdown.
    countdownView.showNextStep();
  }
}
