/*
 * Asks the backend for minimum-version data and can show an update dialog. The check is skipped
 * entirely for dev builds and for in-house builds with version code 1. The dialog is either a
 * forced, non-cancelable prompt or a soft prompt with a cancel button. In both cases the confirm
 * button gets a listener that receives the update link and the close-app callback.
 */
package com.facebook.reel;

import android.app.AlertDialog;
import android.content.Context;

import com.facebook.reel.api.ParseApi;

public class VersionChecker {
  public interface VersionCheckerCallback {
    void onCloseApp();
  }

  static void showUpdateDialog(Context context, boolean forced, String updateLink,
      VersionCheckerCallback callback) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (forced) {
      // A forced update cannot be dismissed.
      builder.setTitle(R.string.update_title_forced);
      builder.setMessage(R.string.update_message_forced);
      builder.setCancelable(false);
    } else {
      builder.setTitle(R.string.update_title_soft);
      builder.setMessage(R.string.update_message_soft);
      builder.setCancelable(true);
      // A null listener means the cancel button just dismisses the dialog.
      builder.setNegativeButton(R.string.update_cancel_button, null);
    }
    // Both dialog types get the confirm button, and the same listener handles the link and the
    // callback.
    builder.setPositiveButton(R.string.update_confirm_button,
        new UpdateDialogClickListener(context, updateLink, callback));
    builder.create().show();
  }

  public static void checkVersion(final Context context, ParseApi parseApi, final VersionCheckerCallback callback) {
    if (BuildConfig.IS_DEV || (BuildConfig.IS_INHOUSE && BuildConfig.VERSION_CODE == 1)) {
      // Skip the check for dev builds and in-house builds with version code 1.
      return;
    }
    // The result arrives asynchronously through MinVersionCallback, which holds the context and
    // the callback.
    parseApi.getMinVersionsUpdate(new MinVersionCallback(context, callback));
  }
}
