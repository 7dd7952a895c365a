/*
 * Stands in for the real reporter by writing reports to the log instead of uploading them. Each
 * soft, strict-mode or runtime-linter report becomes a StubReportLogTask, which runs on a new
 * thread. Every custom-data, endpoint, user, activity and ANR method does nothing.
 */
package com.facebook.common.errorreporting;

import com.facebook.auth.annotations.IsMeUserAnEmployee;
import com.facebook.common.util.TriState;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * A stub implementation that only logs reports on a background thread.
 */
@Singleton
public class StubFbErrorReporter extends AbstractFbErrorReporter {
    /**
     * Read by failHarderForEmployees on every soft report.
     */
    private final Provider<TriState> employeeProvider;

  @Inject
  public StubFbErrorReporter(@IsMeUserAnEmployee Provider<TriState> employeeProvider) {
      this.employeeProvider = employeeProvider;
  }

  @Override
  public void softReport(SoftError error) {
    String category = error.getCategory();
    String message = error.getMessage();
    Throwable cause = error.getCause();
    // Runs before logging and on the caller's thread, so its effect is not deferred to the
    // background thread.
    failHarderForEmployees(error, employeeProvider);
    // The fresh Throwable records the stack of the code calling softReport, so the log shows where
    // the soft error was raised.
    logReport("SOFT_ERROR", category, message, cause, new Throwable());
  }

  @Override
  public void softReportDelayed(SoftError error) {
    // There is no real delay; a delayed report is logged exactly like an immediate one.
    softReport(error);
  }

  @Override
  public void strictModeReport(String category, String message, String attributionTag) {
    // The attribution tag is passed in the cause slot, so it shows as the "Caused By:" line; no
    // stack trace is printed.
    logReport("STRICT_MODE", category, message, attributionTag, null);
  }

  @Override
  public void runtimeLinterReport(String category, String message, Map<String, String> extraFields,
                                  int categoryScopeParameter) {
    // categoryScopeParameter is ignored. extraFields must not be null, because get is called on it
    // directly; a missing "stackTrace" key just leaves out the "Caused By:" line.
    logReport("RUNTIME_LINTER", category, message, extraFields.get("stackTrace"), null);
  }

  @Override
  public void runtimeLinterReport(String category, String message, Map<String, String> extraFields) {
    // Defaults the category scope to 1.
    runtimeLinterReport(category, message, extraFields, 1);
  }

  /**
   * Does nothing; this stub never uploads anything.
   */
  @Override
  public void updateCrashReportEndpoint(String crashReportEndpoint) {
  }

  @Override
  public void putCustomData(String key, String value) {
  }

  @Override
  public void removeCustomData(String key) {
  }

  @Override
  public void putLazyCustomData(String key, FbCustomReportDataSupplier valueFactory) {
  }

  @Override
  public void removeLazyCustomData(String key) {
  }

  @Override
  public void putCurrentUserId(String currentUserId) {
  }

  @Override
  public void reportLastActivity(String activityName) {
  }

  @Override
  public void reportANRs() {
  }

  private void logReport(
      final String tag,
      final String category,
      final String message,
      final Object cause,
      final Throwable exceptionToPrint) {
    // Each report starts its own unpooled thread, so the order of log lines across reports is not
    // guaranteed.
    new Thread(new StubReportLogTask(category, message, cause, exceptionToPrint, tag)).start();
  }
}
