/*
 * Files one runtime-linter report through the shared ACRA ErrorReporter as a
 * RuntimeLinterException carrying minimal report fields.
 */
package com.facebook.common.errorreporting;

import com.facebook.acra.ACRA;

import java.util.Map;

final class RuntimeLinterReportTask implements Runnable {
  final FbErrorReporterImpl reporter;
  final String category;
  final int level;
  final Map<String, String> fields;
  final String message;

  RuntimeLinterReportTask(FbErrorReporterImpl reporter,String category,int level,Map<String, String> fields,String message) {
    this.reporter = reporter;
    this.category = category;
    this.level = level;
    this.fields = fields;
    this.message = message;

  }

  public void run() {
    String tagCategory = reporter.composeTagCategory(this.category,level);
    // A null tag category from composeTagCategory means this category and level are not reported,
    // so nothing is sent.
    if (tagCategory == null) {
      return;
    }
    try {
      // Writes into the caller's map rather than a copy, so the caller sees these two keys
      // afterwards.
      fields.put("runtime_linter_message", message);
      fields.put("runtime_linter_category", tagCategory);
      RuntimeLinterException exc = new RuntimeLinterException(message);
      // Any failure from here, including a map that rejects put, is swallowed so the linter never
      // disturbs the running code.
      reporter.errorReporterProvider.get()
          .handleExceptionWithCustomFields(exc,fields,ACRA.MINIMAL_REPORT_FIELDS);
    } catch (Throwable ignored) {
    }
  }
}
