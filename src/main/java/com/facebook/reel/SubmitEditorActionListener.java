/*
 * Editor action listener for the title field. The IME "done" action submits the title through the
 * create-video activity, and every other action is left to default handling.
 */
package com.facebook.reel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
  final CreateVideoActivity activity;

  SubmitEditorActionListener(CreateVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if(actionId == EditorInfo.IME_ACTION_DONE) {
      CreateVideoActivity.submitTitle(activity);
      // Returning true marks the action consumed. The false below lets the editor run its normal
      // behaviour.
      return true;
    }
    return false;
  }
}
