/*
 * Lazily creates one shared instance. The synchronized getter keeps two threads from each building
 * one, and the context argument is not used.
 */
package com.facebook.common.android;

import android.content.Context;

/** The app's one local broadcast manager: every Context gets the same instance. */
public class FbLocalBroadcastManager {

  private static FbLocalBroadcastManager sInstance;

  public static synchronized FbLocalBroadcastManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new FbLocalBroadcastManager();
    }
    return sInstance;
  }
}
