// Stand-in for the report-a-problem library's ReportAProblemConfig: what a flow offers (its
// categories), who sends (the user and the uploader) and what it shows when sent.
package com.facebook.reportaproblem.base;

import android.content.Context;

import com.facebook.reportaproblem.base.bugreport.BitmapDecoder;
import com.facebook.reportaproblem.base.bugreport.BugReportCategoryInfo;
import com.facebook.reportaproblem.base.bugreport.StandaloneBugReportUploader;

import java.util.List;

public abstract class ReportAProblemConfig {
  protected final Context mContext;

  public ReportAProblemConfig(Context context) {
    this.mContext = context;
  }

  protected abstract List<BugReportCategoryInfo> getGeneralCategoryInfos();

  public abstract StandaloneBugReportUploader getBugReportUploader();

  public abstract BitmapDecoder getBitmapDecoder();

  /** The layout shown once a report is sent; its thank_you_ok_button closes it. */
  public abstract Integer getThankYouLayoutOverride();

  public abstract String getUserIdentifier();
}
