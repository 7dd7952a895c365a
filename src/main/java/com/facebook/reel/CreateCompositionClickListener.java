/*
 * On click, marks the start of the create-composition funnel in analytics and then asks the feed
 * activity to open the create-video screen.
 */
package com.facebook.reel;

import android.view.View;

import com.facebook.reel.analytics.RiffAnalytics;

final class CreateCompositionClickListener implements View.OnClickListener {
  final FeedActivity activity;

  CreateCompositionClickListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    RiffAnalytics.trackFunnelStart(RiffAnalytics.Funnels.CREATE_COMPOSITION);
    this.activity.startCreateVideoActivity();
  }
}
