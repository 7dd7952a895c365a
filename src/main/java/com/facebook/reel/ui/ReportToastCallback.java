/*
 * Tells the user the outcome of a video report with a long toast, one string for success and
 * another for any error; the exception itself is neither shown nor logged, and the held controller
 * is unused.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.widget.Toast;

import com.facebook.reel.R;
import com.facebook.reel.data.DataController;

final class ReportToastCallback implements DataController.ReportCallback {
  final CompositionViewController controller;
  final Context context;

  ReportToastCallback(CompositionViewController controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  @Override
  public final void onSuccess() {
    Toast.makeText(context, R.string.options_report_video_success_toast, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onError(Exception e) {
    Toast.makeText(context, R.string.options_report_video_error_toast, Toast.LENGTH_LONG).show();
  }
}
