/*
 * Starts internal activities by handing each intent straight to the given Context, Activity or
 * support Fragment, without inspecting or changing it; every method returns true.
 */
package com.facebook.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * A passthrough implementation of {@link InternalIntentHandler} that does not perform
 * additional checking or processing on the intents.
 */
class DefaultInternalIntentHandler implements InternalIntentHandler {


  @Inject
  public DefaultInternalIntentHandler() {
  }

  @Override
  public boolean startInternalActivity(Intent intent, Context context) {
    context.startActivity(intent);
    // True is returned unconditionally, so a failure to start shows up only as an exception thrown
    // by startActivity, never as false.
    return true;
  }

  @Override
  public boolean startInternalActivityForResult(Intent intent, int requestCode, Activity activity) {
    activity.startActivityForResult(intent, requestCode);
    return true;
  }

  @Override
  public boolean startInternalActivityForResult(
      Intent intent,
      int requestCode,
      Fragment fragment) {
    fragment.startActivityForResult(intent, requestCode);
    return true;
  }

}
