/*
 * Hands the report-a-problem library a new RiffRapConfig on every getConfig call. Every config
 * shares the one SimpleBitmapDecoder and the context captured when this provider was built.
 */
package com.facebook.reel.problems;

import android.content.Context;

import com.facebook.reportaproblem.base.ReportAProblemConfig;
import com.facebook.reportaproblem.base.ReportAProblemConfigProvider;
import com.facebook.reportaproblem.base.bugreport.BitmapDecoder;
import com.facebook.reportaproblem.base.bugreport.SimpleBitmapDecoder;

public final class RiffRapConfigProvider implements ReportAProblemConfigProvider {

  private Context context;

  private BitmapDecoder bitmapDecoder;

  public RiffRapConfigProvider(Context context) {
    this.context = context;
    this.bitmapDecoder = new SimpleBitmapDecoder();
  }

  @Override
  public final ReportAProblemConfig getConfig() {
    return new RiffRapConfig(context, bitmapDecoder);
  }
}
