// Stand-in for the report-a-problem library's ReportAProblemConfigProvider: makes the config a
// report-a-problem flow runs on.
package com.facebook.reportaproblem.base;

public interface ReportAProblemConfigProvider {
  ReportAProblemConfig getConfig();
}
