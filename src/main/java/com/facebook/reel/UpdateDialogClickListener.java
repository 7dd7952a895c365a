/*
 * Update dialog button handler. In release builds it opens this app's store listing and falls back
 * to the given update URL when no activity handles the market link. In other builds it opens the
 * URL directly. It then tells the callback to close the app.
 */
package com.facebook.reel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
  final Context context;
  final String updateUrl;
  final VersionChecker.VersionCheckerCallback callback;

  UpdateDialogClickListener(Context context, String updateUrl, VersionChecker.VersionCheckerCallback versionCheckerCallback) {
    this.context = context;
    this.updateUrl = updateUrl;
    this.callback = versionCheckerCallback;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    if (BuildConfig.IS_RELEASE) {
      try {
        // The market link is built from this app's own package name.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
      } catch (ActivityNotFoundException e) {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.updateUrl)));
      }
    } else {
      this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.updateUrl)));
    }
    // The callback is optional, and without one the app stays open.
    if (this.callback != null) {
      this.callback.onCloseApp();
    }
  }
}
