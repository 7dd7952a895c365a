/*
 * Contract for launching this app's own activities from a Context, or for a result from an
 * Activity or support Fragment; false means the activity was not started.
 */
package com.facebook.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** Starts activities of this app. Each method says whether it started the activity. */
public interface InternalIntentHandler {
  boolean startInternalActivity(Intent intent, Context context);

  boolean startInternalActivityForResult(Intent intent, int requestCode, Activity activity);

  boolean startInternalActivityForResult(Intent intent, int requestCode, Fragment fragment);
}
