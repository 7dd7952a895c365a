/*
 * Binds one action string to a FacebookOnlySecureBroadcastReceiver and exposes the pair as an
 * ActionReceiver.
 */
package com.facebook.content;

import android.content.Context;
import android.content.Intent;

final class ActionReceiverBinding implements ActionReceiver {

  final String action;
  final FacebookOnlySecureBroadcastReceiver receiver;

  ActionReceiverBinding(FacebookOnlySecureBroadcastReceiver receiver, String action) {
    this.receiver = receiver;
    this.action = action;
  }

  @Override
  public final void onReceive(Context context, Intent intent, BroadcastReceiverLike receiverLike) {
    // Forwards the call unchanged, adding the bound action as the last argument.
    receiver.onReceive(context, intent, receiverLike, action);
  }
}
