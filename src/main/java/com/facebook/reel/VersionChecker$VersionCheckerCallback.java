package com.facebook.reel;

public interface VersionChecker$VersionCheckerCallback {
  /**
   * CloseAppCallback answers this by finishing FeedActivity.
   */
  void onCloseApp();
}
