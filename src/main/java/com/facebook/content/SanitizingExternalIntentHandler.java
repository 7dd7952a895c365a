/*
 * Starts external activities after passing each intent through the injected IntentSanitizer, with
 * overloads for a Context, an Activity and a support Fragment. The sanitize call's result is not
 * used, so the same intent object is launched afterwards, and every method returns true.
 */
package com.facebook.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * A {@link ExternalIntentHandler} implementation that sanitizes the intent before making the
 * external startActivity() calls.
 */
class SanitizingExternalIntentHandler implements ExternalIntentHandler {

  private final IntentSanitizer intentSanitizer;
  
  @Inject
  public SanitizingExternalIntentHandler(IntentSanitizer intentSanitizer) {
    this.intentSanitizer = intentSanitizer;
  }
  
  @Override
  public boolean startExternalActivity(Intent intent, Context context) {
    // Sanitizing has to come before startActivity, because the intent goes to the system as it
    // stands at that call.
    intentSanitizer.sanitizeExternalIntent(intent);
    context.startActivity(intent);
    return true;
  }

  @Override
  public boolean startExternalActivityForResult(Intent intent, int requestCode, Activity activity) {
    intentSanitizer.sanitizeExternalIntent(intent);
    activity.startActivityForResult(intent, requestCode);
    return true;
  }

  @Override
  public boolean startExternalActivityForResult(
      Intent intent, int requestCode, Fragment fragment) {
    intentSanitizer.sanitizeExternalIntent(intent);
    fragment.startActivityForResult(intent, requestCode);
    return true;
  }

}
