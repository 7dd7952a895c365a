// Stand-in for the Parse SDK's ParsePushBroadcastReceiver: takes the push intents (action
// com.parse.push.intent.RECEIVE, or OPEN when one is tapped) whose "com.parse.Data" extra holds
// the push's JSON, and hands them to onPushReceive and onPushOpen.
package com.parse;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

  /**
   * A push with an "action" is broadcast inside the app under that action; any other push is
   * shown as a notification whose tap comes back here as OPEN.
   */
  protected void onPushReceive(Context context, Intent intent) {
    JSONObject data;
    try {
      data = new JSONObject(intent.getStringExtra("com.parse.Data"));
    } catch (JSONException | NullPointerException e) {
      return;
    }
    String action = data.optString("action", null);
    if (action != null) {
      context.sendBroadcast(new Intent(action).putExtras(intent).setPackage(context.getPackageName()));
      return;
    }
    Intent open = new Intent(ACTION_PUSH_OPEN).putExtras(intent).setPackage(context.getPackageName());
    Notification notification = new Notification.Builder(context)
        .setSmallIcon(context.getApplicationInfo().icon)
        .setContentTitle(data.optString("title", context.getApplicationInfo().loadLabel(
            context.getPackageManager()).toString()))
        .setContentText(data.optString("alert"))
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getBroadcast(context, 0, open,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
        .build();
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .notify(ACTION_PUSH_RECEIVE.hashCode(), notification);
  }

  /** Opens the app. */
  protected void onPushOpen(Context context, Intent intent) {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (launch != null) {
      context.startActivity(launch.putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }
}
