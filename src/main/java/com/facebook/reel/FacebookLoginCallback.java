/*
 * Receives the result of the login call for the login activity. Each outcome first dismisses the
 * progress dialog and then logs. Only success records a feed-refresh analytics event and opens the
 * feed, so an error or a cancel leaves the user on the login screen.
 */
package com.facebook.reel;

import com.facebook.debug.log.BLog;
import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.api.ParseApi;

final class FacebookLoginCallback implements ParseApi.LoginCallback {
  final LoginActivity activity;

  FacebookLoginCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    this.activity.dismissProgressDialog();
    BLog.d(LoginActivity.loginTag, "User logged in through Facebook!");
    RiffAnalytics.trackUserActivity(RiffAnalytics.Activities.FEED_REFRESHED,
        RiffAnalytics.Tags.FEED_REFRESHED_LOGIN);
    this.activity.openFeed();
  }

  @Override
  public final void onError(Exception error) {
    this.activity.dismissProgressDialog();
    // Only the message is logged. A null message or a null error is not guarded here.
    BLog.e(LoginActivity.loginTag, error.getMessage());
  }

  @Override
  public final void cancel() {
    this.activity.dismissProgressDialog();
    BLog.d(LoginActivity.loginTag, "The user cancelled the Facebook login.");
  }
}
