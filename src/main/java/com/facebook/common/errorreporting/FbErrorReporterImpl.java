/*
 * Queues every report as a task on the injected executor, so callers don't wait while a report is
 * built; custom data goes straight to the crash reporter's maps. composeTagCategory decides
 * sampling from the build flag and the injected Random. The employee check runs before queuing, on
 * the caller's thread.
 */
package com.facebook.common.errorreporting;

import android.content.Context;

import com.facebook.acra.ErrorReporter;
import com.facebook.common.util.TriState;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Hands reports to the crash reporter (ErrorReporter) on the error reporting executor. Outside
 * internal builds a report of level n is sampled: about one in n is kept.
 */
public class FbErrorReporterImpl extends AbstractFbErrorReporter {
  /**
   * Every custom data call, and the constructor's init, go through this provider.
   */
  final Provider<ErrorReporter> errorReporterProvider = new ErrorReporterProvider();
  /** When set, a soft error report that fails throws on the executor instead of being lost. */
  volatile boolean rethrowReportFailures;

  private final Provider<TriState> isEmployee;
  private final Provider<Boolean> isInternalBuild;
  private final ExecutorService executor;
  private final Random random;

  public FbErrorReporterImpl(Provider<TriState> isEmployee, Provider<Boolean> isInternalBuild,
      ExecutorService executor, Random random, Context context) {
    this.isEmployee = isEmployee;
    this.isInternalBuild = isInternalBuild;
    this.executor = executor;
    this.random = random;
    // Done in the constructor so that reports queued later find a report directory instead of
    // being dropped.
    errorReporterProvider.get().init(context);
  }

  /** The category to report under, or null when this report is sampled out. */
  String composeTagCategory(String category, int level) {
    // The category is kept only when random.nextInt(level) is 0. With level 10 it draws 0 to 9, so
    // about one report in ten survives. Levels of 1 or less, and internal builds, always keep the
    // category.
    if (level > 1 && !isInternalBuild.get() && random.nextInt(level) != 0) {
      return null;
    }
    return category;
  }

  String getSoftErrorCategory(SoftError error) {
    // Level 1 is never sampled, so every soft error keeps its category.
    return composeTagCategory(error.getCategory(), 1);
  }

  @Override
  public void softReport(SoftError error) {
    // Runs before queuing, so an employee's fail-harder error throws to the caller and is never
    // queued.
    failHarderForEmployees(error, isEmployee);
    executor.execute(new SoftErrorReportTask(this, error, error.getMessage(), error.getCause()));
  }

  @Override
  public void softReportDelayed(SoftError error) {
    failHarderForEmployees(error, isEmployee);
    executor.execute(
        new SoftErrorDelayedReportTask(this, error, error.getMessage(), error.getCause()));
  }

  @Override
  public void strictModeReport(String category, String message, String attributionTag) {
    executor.execute(new StrictModeReportTask(this, category, message, attributionTag));
  }

  @Override
  public void runtimeLinterReport(String category, String message, Map<String, String> extraFields,
      int categoryScopeParameter) {
    executor.execute(
        new RuntimeLinterReportTask(this, category, categoryScopeParameter, extraFields, message));
  }

  @Override
  public void runtimeLinterReport(String category, String message, Map<String, String> extraFields) {
    // Level 1 means no sampling.
    runtimeLinterReport(category, message, extraFields, 1);
  }

  /** Reports stay on the device (ErrorReporter sends none), so there is no endpoint to change. */
  @Override
  public void updateCrashReportEndpoint(String crashReportEndpoint) {
  }

  @Override
  public void putCustomData(String key, String value) {
    errorReporterProvider.get().putCustomData(key, value);
  }

  @Override
  public void removeCustomData(String key) {
    errorReporterProvider.get().removeCustomData(key);
  }

  @Override
  public void putLazyCustomData(String key, FbCustomReportDataSupplier valueFactory) {
    // Wrapped so that the crash reporter, which takes its own supplier type, can call the factory.
    errorReporterProvider.get()
        .putLazyCustomData(key, new CustomReportDataSupplierAdapter(valueFactory));
  }

  @Override
  public void removeLazyCustomData(String key) {
    errorReporterProvider.get().removeLazyCustomData(key);
  }

  @Override
  public void putCurrentUserId(String currentUserId) {
    // Stored under the key uid, so each call replaces the earlier user id in later reports.
    putCustomData("uid", currentUserId);
  }

  @Override
  public void reportLastActivity(String activityName) {
    putCustomData("last_activity", activityName);
  }

  /** No ANR watchdog runs in this build, so there are no ANRs to report. */
  @Override
  public void reportANRs() {
  }
}
