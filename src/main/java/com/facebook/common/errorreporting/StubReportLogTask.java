/*
 * Writes one stub report to the log at warning level under the given tag, with category and
 * message on separate lines and an optional cause line.
 */
package com.facebook.common.errorreporting;

import com.facebook.common.util.StringLocaleUtil;
import com.facebook.debug.log.BLog;

final class StubReportLogTask implements Runnable {
  final String category;
  final String message;
  final Object cause;
  final Throwable exceptionToPrint;
  final String tag;

  StubReportLogTask(String category,String message,Object cause,Throwable exceptionToPrint,String tag) {
    this.category = category;
    this.message = message;
    this.cause = cause;
    this.exceptionToPrint = exceptionToPrint;
    this.tag = tag;

  }

  public void run() {
    try {
      StringBuilder msg = new StringBuilder();
      // Uses locale-safe formatting; for example, category "net" and message "timeout" give
      // "Category: net\nMessage: timeout".
      msg.append(StringLocaleUtil.formatStrLocaleSafe("Category: %s\nMessage: %s", category, message));
      if (cause != null) {
        // cause may be a Throwable or a String, and append renders it with toString.
        msg.append("\nCaused By: ").append(cause);
      }
      // When exceptionToPrint is present, its stack trace is logged along with the text.
      if (exceptionToPrint != null) {
        BLog.w(tag, msg.toString(), exceptionToPrint);

      } else {
        BLog.w(tag, msg.toString());
      }
    } catch (Throwable ignored) {

    }
  }
}
