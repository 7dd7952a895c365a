/*
 * Holds the field names, log tag and logcat options that the crash reporter shares. ErrorReporter
 * matches each requested field against these constants, so the field array a caller passes decides
 * what a report holds.
 */
package com.facebook.acra;

/** Crash report settings: the log tag, the report fields and the configuration. */
public final class ACRA {
    public static final String LOG_TAG = "ACRA";

    public static final String STACK_TRACE = "STACK_TRACE";
    /** The fixed, lazy and per-report custom data, each entry under its own key. */
    public static final String CUSTOM_DATA = "CUSTOM_DATA";
    public static final String LOGCAT = "LOGCAT";

    public static final String[] ALL_REPORT_FIELDS = {STACK_TRACE, CUSTOM_DATA, LOGCAT};
    /** Leaves out the logcat, which is slow to collect. */
    public static final String[] MINIMAL_REPORT_FIELDS = {STACK_TRACE, CUSTOM_DATA};

    public interface Config {
        /** The logcat options a report collects with; by default the last 200 lines with times. */
        String[] logcatArguments();
    }

    /**
     * Built once, so every caller of getConfig shares this lambda. Each logcatArguments call
     * returns a new array, so a caller may change its copy without affecting others.
     */
    private static final Config config = () -> new String[] {"-t", "200", "-v", "time"};

    public static Config getConfig() {
        return config;
    }
}
