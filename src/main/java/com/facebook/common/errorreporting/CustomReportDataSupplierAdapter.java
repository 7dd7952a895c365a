/*
 * Lets an FbCustomReportDataSupplier serve where ACRA expects a CustomReportDataSupplier, so ACRA
 * can request per-throwable custom report data through it.
 */
package com.facebook.common.errorreporting;

import com.facebook.acra.CustomReportDataSupplier;

/** getCustomData only forwards to the wrapped supplier. */
final class CustomReportDataSupplierAdapter implements CustomReportDataSupplier {
  /**
   * Set once in the constructor and used for every getCustomData call.
   */
  final FbCustomReportDataSupplier supplier;

  CustomReportDataSupplierAdapter(FbCustomReportDataSupplier supplier) {
    this.supplier = supplier;

  }

  public String getCustomData(Throwable caught) {
    return this.supplier.getCustomData(caught);
  }
}
