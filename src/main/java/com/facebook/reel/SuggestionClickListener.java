/*
 * Click handler for suggestion views; since applySuggestion gets the clicked view, one instance
 * can serve every suggestion.
 */
package com.facebook.reel;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
  final CreateVideoActivity activity;

  SuggestionClickListener(CreateVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Passes the clicked view through to applySuggestion.
    CreateVideoActivity.applySuggestion(activity, v);
  }
}
