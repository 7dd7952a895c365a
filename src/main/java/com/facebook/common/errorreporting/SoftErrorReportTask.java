/*
 * Reports a soft error immediately through ACRA, labelled with its category and message.
 */
package com.facebook.common.errorreporting;

import java.util.HashMap;
import java.util.Map;

final class SoftErrorReportTask implements Runnable {
  final FbErrorReporterImpl reporter;
  final SoftError error;
  final String message;
  final Throwable cause;

  SoftErrorReportTask(FbErrorReporterImpl reporter,SoftError error,String message,Throwable cause) {
    this.reporter = reporter;
    this.error = error;
    this.message = message;
    this.cause = cause;

  }

  public void run() {
    String category = reporter.getSoftErrorCategory(this.error);
    if (category == null) {
      return;
    }
    try {
      Map<String, String> extraData = new HashMap<>();
      extraData.put("soft_error_category", category);
      extraData.put("soft_error_message", this.message);
      reporter.errorReporterProvider.get().handleException(this.cause, extraData);
    } catch (Throwable t) {
      // Report failures are dropped unless the reporter's rethrowReportFailures flag is set.
      if (!reporter.rethrowReportFailures) {
        return;
      }
      // Errors and RuntimeExceptions are rethrown as they are. Any other Throwable, such as a
      // checked exception, is wrapped in a RuntimeException, because run cannot declare checked
      // exceptions.
      if (t instanceof Error) {
        throw ((Error)t);

      } else if (t instanceof RuntimeException) {
        throw ((RuntimeException) t);

      } else {
        throw new RuntimeException(t);
      }
    }
  }
}
