/*
 * Base for error reporters. It turns the two-argument softReport into a SoftError with no cause
 * that does not fail harder, and holds the check that throws for employees.
 */
package com.facebook.common.errorreporting;

import com.facebook.common.util.TriState;

import javax.inject.Provider;

/** Turns the short forms into SoftErrors. */
public abstract class AbstractFbErrorReporter implements FbErrorReporter {
  /**
   * Failing harder only throws when the employee flag is YES. NO and UNSET fall through to an
   * ordinary report.
   */
  static void failHarderForEmployees(SoftError error, Provider<TriState> isEmployee) {
    // The flag is tested first, so the employee provider is only asked for errors that request
    // failing harder.
    if (error.shouldFailHarder() && isEmployee.get() == TriState.YES) {
      // Thrown on the caller's thread and keeps the original cause.
      throw new RuntimeException("Soft Error FAILING HARDER: " + error.getCategory()
          + "\nMessage:" + error.getMessage(), error.getCause());
    }
  }

  @Override
  public void softReport(String category, String message) {
    softReport(new SoftError(category, message, null, false));
  }
}
