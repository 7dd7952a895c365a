/*
 * Callback contract for one broadcast action, given the context, the intent and the receiver that
 * took it.
 */
package com.facebook.content;

import android.content.Context;
import android.content.Intent;

/** Handles the broadcasts of one action that a routing receiver hands on. */
public interface ActionReceiver {
  void onReceive(Context context, Intent intent, BroadcastReceiverLike receiver);
}
