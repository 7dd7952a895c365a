package com.facebook.common.errorreporting;

import com.facebook.acra.CustomReportDataSupplier;

/**
 * getCustomData only forwards to the wrapped supplier. The reporter field is stored but not read.
 */
final class CustomReportDataSupplierAdapter implements CustomReportDataSupplier {
  final FbErrorReporterImpl reporter;
  final FbCustomReportDataSupplier supplier;

  CustomReportDataSupplierAdapter(FbErrorReporterImpl reporter,FbCustomReportDataSupplier supplier) {
    this.reporter = reporter;
    this.supplier = supplier;

  }

  public String getCustomData(Throwable caught) {
    return this.supplier.getCustomData(caught);
  }
}
