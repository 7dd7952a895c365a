/*
 * Hands out whatever ErrorReporter.getInstance returns, each time get is called.
 */
package com.facebook.common.errorreporting;

import com.facebook.acra.ErrorReporter;

import javax.inject.Provider;

final class ErrorReporterProvider implements Provider<ErrorReporter> {
  public ErrorReporter get() {
    return ErrorReporter.getInstance();
  }
}
