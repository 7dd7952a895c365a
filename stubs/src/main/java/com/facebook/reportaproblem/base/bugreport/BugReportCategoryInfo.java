// Stand-in for the report-a-problem library's BugReportCategoryInfo: a category a report can be
// filed under.
package com.facebook.reportaproblem.base.bugreport;

public class BugReportCategoryInfo {
  final String name;
  final long categoryId;
  final int iconResId;

  public BugReportCategoryInfo(String name, long categoryId, int iconResId) {
    this.name = name;
    this.categoryId = categoryId;
    this.iconResId = iconResId;
  }

  public String getName() {
    return name;
  }

  public int getIconResId() {
    return iconResId;
  }
}
