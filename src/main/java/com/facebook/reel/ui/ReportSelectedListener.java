/*
 * Acts on the option picked in the report menu for one video of one composition, either reporting
 * it through the data controller with the stored callback or opening the intellectual property
 * report.
 */
package com.facebook.reel.ui;

import com.facebook.reel.data.DataController;

final class ReportSelectedListener implements CompositionViewController.OnReportSelectedListener {
  final CompositionViewController controller;
  final String compositionId;
  final String videoId;
  final DataController.ReportCallback callback;

  ReportSelectedListener(CompositionViewController controller, String compositionId, String videoId,
                         DataController.ReportCallback callback) {
    this.controller = controller;
    this.compositionId = compositionId;
    this.videoId = videoId;
    this.callback = callback;
  }

  @Override
  public final void onReportOptionSelected(int option) {
    // Option 0 sends a Generic report, 1 a Bullying report, and 2 opens the
    // intellectual property report form.
    // Any other value sends nothing.
    switch (option) {
      case REPORT_OPTION_GENERIC:
        controller.dataController.reportVideo(compositionId, videoId, "Generic", callback);
        break;
      case REPORT_OPTION_BULLYING:
        // Bullying
        controller.dataController.reportVideo(compositionId, videoId, "Bullying", callback);
        break;
      // The stored callback is not passed on for this option, so its success or error handler is
      // not invoked by this case.
      case REPORT_OPTION_VIOLATES_COPYRIGHT:
        controller.launchIntellectualPropertyReport();
        break;
    }
    // Playback resumes after every option, including values that match no case and send no report.
    controller.playCurrentVideo();
  }
}
