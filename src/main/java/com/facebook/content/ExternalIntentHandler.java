/*
 * Contract for launching another app's activity from a Context, or for a result from an Activity
 * or support Fragment; a false return means nothing was started.
 */
package com.facebook.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** Starts activities of other apps. Each method says whether it started the activity. */
public interface ExternalIntentHandler {
  boolean startExternalActivity(Intent intent, Context context);

  boolean startExternalActivityForResult(Intent intent, int requestCode, Activity activity);

  boolean startExternalActivityForResult(Intent intent, int requestCode, Fragment fragment);
}
