package com.facebook.acra;

final class ReporterThrowable extends Throwable {
    final ErrorReporter reporter;

    /**
     * The byte argument is ignored. It only gives this constructor a signature distinct from the
     * private one.
     */
    ReporterThrowable(ErrorReporter reporter, byte b) {
        this(reporter);
    }

    private ReporterThrowable(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
