/*
 * Supplies the report-a-problem library with this app's settings. These are one bug category built
 * from a string and a drawable resource, a thank-you layout, the decoder passed in, and an
 * uploader for the signed-in user. The uploader and the user id read the active Facebook Session
 * and the current Parse user, so both must exist when the library asks for them.
 */
package com.facebook.reel.problems;

import android.content.Context;

import com.facebook.Session;
import com.facebook.reel.R;
import com.facebook.reel.UserAgentUtil;
import com.facebook.reportaproblem.base.ReportAProblemConfig;
import com.facebook.reportaproblem.base.bugreport.BitmapDecoder;
import com.facebook.reportaproblem.base.bugreport.BugReportCategoryInfo;
import com.facebook.reportaproblem.base.bugreport.StandaloneBugReportUploader;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public final class RiffRapConfig extends ReportAProblemConfig {

  private final BitmapDecoder bitmapDecoder;

  public RiffRapConfig(final Context context, final BitmapDecoder bitmapDecoder) {
    super(context);
    this.bitmapDecoder = bitmapDecoder;
  }

  @Override
  protected final List<BugReportCategoryInfo> getGeneralCategoryInfos() {
    List<BugReportCategoryInfo> categoryInfos = new ArrayList<BugReportCategoryInfo>();
    categoryInfos.add(new BugReportCategoryInfo(this.mContext.getString(R.string.riff),
      863115310401609L, R.drawable.report));
    return categoryInfos;
  }

  @Override
  public final StandaloneBugReportUploader getBugReportUploader() {
    // A new uploader is built on each call from the Parse fbid, the session access token and the
    // app's user agent.
    return StandaloneBugReportUploader.newForUser(this.getUserIdentifier(),
        Session.getActiveSession().getAccessToken(),
        UserAgentUtil.getUserAgent(this.mContext));
  }

  @Override
  public final BitmapDecoder getBitmapDecoder() {
    return this.bitmapDecoder;
  }

  @Override
  public final Integer getThankYouLayoutOverride() {
    return R.layout.rap_thank_you;
  }

  @Override
  public final String getUserIdentifier() {
    return ParseUser.getCurrentUser().getString("fbid");
  }
}
