/*
 * A Throwable that carries the error reporter it was built with.
 */
package com.facebook.acra;

final class ReporterThrowable extends Throwable {
    final ErrorReporter reporter;

    ReporterThrowable(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
