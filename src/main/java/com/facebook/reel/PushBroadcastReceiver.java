/*
 * Handles Parse push broadcasts. A received push whose payload parses as JSON and has no "action"
 * key goes, with its extras, to RiffNotifications. Any other push gets the default Parse handling.
 * Opening a notification starts FeedActivity with that push's extras.
 */
package com.facebook.reel;

import android.content.Context;
import android.content.Intent;

import com.facebook.debug.log.BLog;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@code BroadcastReceiver} that receives push broadcasts from Parse and shows them as
 * notifications.
 */
public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

  private static final String logTag = PushBroadcastReceiver.class.getSimpleName();

  @Override
  public void onPushOpen(Context context, Intent intent) {
    Intent feedIntent = new Intent(context, FeedActivity.class);
    feedIntent.putExtras(intent.getExtras());
    // The receiver's context is not an Activity, so Android requires a new task flag to start the
    // feed from here.
    feedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(feedIntent);
  }

  @Override
  protected void onPushReceive(Context context, Intent intent) {
    JSONObject pushData = parsePushData(intent);

    if (pushData == null) {
      // fallback to default push handling
      super.onPushReceive(context, intent);
    } else {
      String customAction = pushData.optString("action", null);
      if (customAction != null) {
        // pushes with an action use the default handling
        super.onPushReceive(context, intent);
      } else {
        RiffNotifications.updatePushNotification(context, pushData, intent.getExtras());
      }
    }
  }

  private static JSONObject parsePushData(Intent intent) {
    JSONObject pushData = null;
    try {
      // On a JSONException the error is logged and null is returned, which sends the push to the
      // default handling in onPushReceive.
      pushData = new JSONObject(intent.getStringExtra("com.parse.Data"));
    } catch (JSONException e) {
      BLog.e(logTag, "Unexpected JSONException when receiving push data: ", e);
    }
    return pushData;
  }
}
