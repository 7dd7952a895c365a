// Stand-in for the Parse SDK's ParsePushBroadcastReceiver: takes the push intents (action
// com.parse.push.intent.RECEIVE, or OPEN when one is tapped) whose "com.parse.Data" extra holds
// the push's JSON, and hands them to onPushReceive and onPushOpen.
package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushBroadcastReceiver extends BroadcastReceiver {
  static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
  static final String ACTION_PUSH_OPEN = "com.parse.push.intent.OPEN";

  @Override
  public void onReceive(Context context, Intent intent) {
    if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) {
      onPushReceive(context, intent);
    } else if (ACTION_PUSH_OPEN.equals(intent.getAction())) {
      onPushOpen(context, intent);
    }
  }

  /** A push with an "action" is broadcast inside the app under that action. */
  protected void onPushReceive(Context context, Intent intent) {
    // Unlike the Parse SDK, which also posts a notification for the push, this only rebroadcasts
    // it.
    JSONObject data;
    try {
      data = new JSONObject(intent.getStringExtra("com.parse.Data"));
    } catch (JSONException e) {
      return;
    }
    String action = data.optString("action", null);
    if (action != null) {
      context.sendBroadcast(new Intent(action).putExtras(intent).setPackage(context.getPackageName()));
    }
  }

  /** The app's receiver decides what a tapped push opens. */
  protected void onPushOpen(Context context, Intent intent) {
  }
}
