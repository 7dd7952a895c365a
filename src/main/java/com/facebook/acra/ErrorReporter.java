/*
 * Builds each report as Properties, writes it to a new temp file in the directory that init sets,
 * then deletes old files. Custom data lives in two synchronized sorted maps: one holds fixed
 * values and one holds suppliers run at write time. writeReport is synchronized, so reports are
 * built, stored and pruned one at a time.
 */
package com.facebook.acra;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Throwables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Writes error reports: each is a properties file in the report directory holding the chosen
 * fields (ACRA's field names) and, with a tag, TAG. Only the newest MAX_REPORTS files are kept.
 * Reports are kept on the device; nothing here sends them.
 */
public class ErrorReporter {
    /**
     * The temp file name and the listing filter both use this suffix, so only files made here are
     * counted and pruned.
     */
    static final String REPORT_SUFFIX = ".stacktrace";
    static final int MAX_REPORTS = 20;

    private static final ErrorReporter instance = new ErrorReporter();

    /**
     * A TreeMap keeps its keys sorted, so entries are written in key order; the synchronized
     * wrapper lets any thread put or remove.
     */
    private final Map<String, String> customData = Collections.synchronizedMap(new TreeMap<>());
    private final Map<String, CustomReportDataSupplier> lazyCustomData =
            Collections.synchronizedMap(new TreeMap<>());
    /**
     * Null until init runs; volatile so that a report on another thread sees the directory once it
     * is set.
     */
    private volatile File reportDirectory;

    public static ErrorReporter getInstance() {
        return instance;
    }

    /** Reports go to the app's private "acra-reports" directory; until then they are dropped. */
    public void init(Context context) {
        reportDirectory = context.getDir("acra-reports", Context.MODE_PRIVATE);
    }

    public void putCustomData(String key, String value) {
        customData.put(key, value);
    }

    public void removeCustomData(String key) {
        customData.remove(key);
    }

    public void putLazyCustomData(String key, CustomReportDataSupplier supplier) {
        lazyCustomData.put(key, supplier);
    }

    public void removeLazyCustomData(String key) {
        lazyCustomData.remove(key);
    }

    public void handleException(Throwable e, Map<String, String> extraData) {
        handleException(e, null, extraData);
    }

    public void handleException(Throwable e, String tag, Map<String, String> extraData) {
        writeReport(e, tag, extraData, ACRA.ALL_REPORT_FIELDS);
    }

    /** Written at once like any other, since reports are not sent from here. */
    public void handleExceptionDelayed(Throwable e, Map<String, String> extraData) {
        handleException(e, extraData);
    }

    public void handleExceptionWithCustomFields(
            Throwable e, Map<String, String> extraData, String[] fields) {
        writeReport(e, null, extraData, fields);
    }

    private synchronized void writeReport(
            Throwable e, String tag, Map<String, String> extraData, String[] fields) {
        // Read once, so the whole report uses one directory even if init runs again meanwhile.
        File directory = reportDirectory;
        if (directory == null) {
            Log.w(ACRA.LOG_TAG, "ErrorReporter is not initialized; report dropped", e);
            return;
        }
        // Without a throwable the report shows where it was made.
        Throwable reported = e != null ? e : new ReporterThrowable(this);
        Properties report = new Properties();
        // Names that match no branch are ignored. A repeated name is filled twice, which calls the
        // lazy suppliers again.
        for (String field : fields) {
            if (ACRA.STACK_TRACE.equals(field)) {
                report.setProperty(field, Throwables.getStackTraceAsString(reported));
            } else if (ACRA.LOGCAT.equals(field)) {
                putIfNotNull(report, field, LogcatCollector.collectLogcat(null));
            } else if (ACRA.CUSTOM_DATA.equals(field)) {
                // Iterating a synchronized map needs that map's lock held, or a concurrent put
                // could break the loop.
                synchronized (customData) {
                    for (Map.Entry<String, String> entry : customData.entrySet()) {
                        putIfNotNull(report, entry.getKey(), entry.getValue());
                    }
                }
                synchronized (lazyCustomData) {
                    for (Map.Entry<String, CustomReportDataSupplier> entry : lazyCustomData.entrySet()) {
                        // Suppliers get the same throwable as the stack trace, never null.
                        putIfNotNull(report, entry.getKey(), entry.getValue().getCustomData(reported));
                    }
                }
                // Extra data goes last, so on a shared key it replaces the lazy value, which in
                // turn replaces the fixed one.
                if (extraData != null) {
                    for (Map.Entry<String, String> entry : extraData.entrySet()) {
                        putIfNotNull(report, entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // Put after the fields, so a non-null tag replaces any custom entry named TAG.
        putIfNotNull(report, "TAG", tag);
        try {
            // createTempFile makes a new file with a unique name, so two reports never share a
            // file.
            File file = File.createTempFile("report-", REPORT_SUFFIX, directory);
            try (OutputStream out = new FileOutputStream(file)) {
                report.store(out, null);
            }
        } catch (IOException ioe) {
            // A failed write is only logged; pruning still runs.
            Log.e(ACRA.LOG_TAG, "Could not write the report", ioe);
        }
        File[] reports = directory.listFiles(new SuffixFileFilter(this, new String[] {REPORT_SUFFIX}));
        Arrays.sort(reports, new LastModifiedComparator(this));
        // Every file after the first MAX_REPORTS in the comparator's order is deleted: with 23
        // files, indices 20 to 22 go, three files.
        for (int i = MAX_REPORTS; i < reports.length; i++) {
            reports[i].delete();
        }
    }

    private static void putIfNotNull(Properties report, String key, String value) {
        // Properties rejects null values, so absent data is skipped instead of throwing.
        if (value != null) {
            report.setProperty(key, value);
        }
    }
}
