/*
 * Queues a soft error for later upload through ACRA's handleExceptionDelayed, tagged with the
 * error's category and message.
 */
package com.facebook.common.errorreporting;

import java.util.HashMap;
import java.util.Map;

final class SoftErrorDelayedReportTask implements Runnable {
  final FbErrorReporterImpl reporter;
  final SoftError error;
  final String message;
  final Throwable cause;

  SoftErrorDelayedReportTask(FbErrorReporterImpl reporter, SoftError error, String message, Throwable cause) {
    this.reporter = reporter;
    this.error = error;
    this.message = message;
    this.cause = cause;

  }

  public void run() {
    String category = reporter.getSoftErrorCategory(this.error);
    // A null category means this soft error is filtered out.
    if (category == null) {
      return;
    }
    Map<String, String> extraData = new HashMap<>();
    extraData.put("soft_error_category", category);
    extraData.put("soft_error_message", this.message);
    // No try here, unlike the immediate task, so a failure propagates to whatever thread runs this
    // task.
    reporter.errorReporterProvider.get().handleExceptionDelayed(this.cause, extraData);
  }
}
