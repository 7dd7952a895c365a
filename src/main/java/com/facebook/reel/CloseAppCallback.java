/*
 * Version-checker callback that finishes the feed activity it holds when the app is asked to
 * close.
 */
package com.facebook.reel;

final class CloseAppCallback implements VersionChecker.VersionCheckerCallback {
  final FeedActivity activity;

  CloseAppCallback(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCloseApp() {
    this.activity.finish();
  }
}
