/*
 * Sends one StrictMode violation to ACRA as a StrictModeException, with the attribution tag and
 * the message and category as extra data.
 */
package com.facebook.common.errorreporting;

import java.util.HashMap;
import java.util.Map;

final class StrictModeReportTask implements Runnable {
  final FbErrorReporterImpl reporter;
  final String category;
  final String message;
  final String tag;

  StrictModeReportTask(FbErrorReporterImpl reporter, String category, String message, String tag) {
    this.reporter = reporter;
    this.category = category;
    this.message = message;
    this.tag = tag;

  }

  public void run() {
    // Level is fixed at 1 here, so composeTagCategory decides reporting only by category.
    String tagCategory = reporter.composeTagCategory(this.category, 1);
    if (tagCategory == null) {
      return;
    }
    try {
      Map<String, String> extraData = new HashMap<>();
      extraData.put("strict_mode_message", this.message);
      extraData.put("strict_mode_category", tagCategory);
      StrictModeException exc = new StrictModeException(this.message);
      // The tag goes to handleException as its own argument, not into the extra data map.
      reporter.errorReporterProvider.get().handleException(exc,this.tag,extraData);
    } catch (Throwable ignored) {

    }
  }
}
