package com.facebook.reel;

import android.content.Context;

import com.facebook.reel.api.ParseApi.GetMinVersionsUpdateCallback;
import com.facebook.reel.model.MinVersions;
import com.parse.ParseException;

final class MinVersionCallback implements GetMinVersionsUpdateCallback {
  final Context context;
  final VersionChecker.VersionCheckerCallback callback;

  MinVersionCallback(Context context, VersionChecker.VersionCheckerCallback versionCheckerCallback) {
    this.context = context;
    this.callback = versionCheckerCallback;
  }

  @Override
  public final void onSuccess(MinVersions model) {
    // Each minimum is the oldest build still accepted. With a force minimum of 10, builds below 10
    // must update; otherwise the nag minimum applies.
    if (BuildConfig.VERSION_CODE < model.getForceMinVersion()) {
      VersionChecker.showUpdateDialog(this.context, true, model.getUpdateUrl(), this.callback);
    } else if (BuildConfig.VERSION_CODE < model.getNagMinVersion()) {
      VersionChecker.showUpdateDialog(this.context, false, model.getUpdateUrl(), this.callback);
    }
  }

  /**
   * Failures are ignored and no dialog is shown.
   */
  @Override
  public final void onError(ParseException e) {
  }
}
