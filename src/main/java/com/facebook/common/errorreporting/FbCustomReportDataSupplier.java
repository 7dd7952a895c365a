/*
 * FbErrorReporterImpl wraps it in an adapter to match the crash reporter's own supplier type.
 */
package com.facebook.common.errorreporting;

/** Computes a custom report value when a report is written, from the reported throwable. */
public interface FbCustomReportDataSupplier {
  String getCustomData(Throwable throwable);
}
