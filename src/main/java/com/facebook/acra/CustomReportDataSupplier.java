/*
 * Called once per report with a non-null throwable; a null result leaves the key out.
 */
package com.facebook.acra;

/** Computes a custom data value when a report is written, from the reported throwable. */
public interface CustomReportDataSupplier {
    String getCustomData(Throwable throwable);
}
