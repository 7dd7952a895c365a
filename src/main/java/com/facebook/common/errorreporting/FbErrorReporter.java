/*
 * FbErrorReporterImpl implements it. That class queues each report as a task on an executor, and
 * its custom data methods write straight into the crash reporter's maps, so stored values appear
 * in later reports.
 */
package com.facebook.common.errorreporting;

import java.util.Map;

/** Reports soft errors, strict mode violations and linter findings, and keeps report data. */
public interface FbErrorReporter {
  /**
   * Shorthand for a SoftError with no cause that does not fail harder, as AbstractFbErrorReporter
   * builds it.
   */
  void softReport(String category, String message);

  void softReport(SoftError error);

  void softReportDelayed(SoftError error);

  void strictModeReport(String category, String message, String attributionTag);

  /** categoryScopeParameter is the sampling level: about one report in that many is sent. */
  void runtimeLinterReport(String category, String message, Map<String, String> extraFields,
      int categoryScopeParameter);

  /**
   * Same as the four-argument form at level 1, which FbErrorReporterImpl never samples out.
   */
  void runtimeLinterReport(String category, String message, Map<String, String> extraFields);

  void updateCrashReportEndpoint(String crashReportEndpoint);

  void putCustomData(String key, String value);

  void removeCustomData(String key);

  void putLazyCustomData(String key, FbCustomReportDataSupplier valueFactory);

  void removeLazyCustomData(String key);

  void putCurrentUserId(String currentUserId);

  void reportLastActivity(String activityName);

  void reportANRs();
}
