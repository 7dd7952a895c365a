/*
 * Builds and posts the app's notifications. Push alerts are saved to shared preferences as unread.
 * They are shown either as one big-text notification or as an inbox-style summary, always under a
 * single push id, so each new push replaces the previous one. Upload progress uses a separate id
 * and a builder cached in a static field.
 */
package com.facebook.reel;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.facebook.reel.data.SharedPrefsController;

import org.json.JSONObject;

public class RiffNotifications {
  /**
   * Maximum number of alert lines the inbox summary shows. Alerts beyond this are only counted in
   * the summary text.
   */
  public static final int MAX_PUSH_NOTIFICATIONS = 4;

  /**
   * Shared by every upload notification and kept across calls. It holds the context passed on
   * first use, and settings such as progress stay on it for later builds.
   */
  private static NotificationCompat.Builder cachedBuilder;

  /**
   * Show (or update) a push notification.
   *
   * A single unread notification is shown on its own; several are shown as a summary.
   *
   * @param context        Context within which notification is displayed.
   * @param pushData       The json portion of a push notification, containing the alert text.
   * @param notificationExtras bundle to pass as extras to FeedActivity.
   */
  public static void updatePushNotification(Context context, JSONObject pushData, Bundle notificationExtras) {
    // A payload with only a title still passes. It then gets the default alert text from optString
    // below.
    if (pushData == null || (!pushData.has("alert") && !pushData.has("title"))) {
      return;
    }

    // Update the notification content.
    String alert = pushData.optString("alert", "Notification received.");
    SharedPrefsController sharedPrefs = RiffApplication.getSharedPrefsController();
    // The alert is stored before the unread list is read, so the count below includes this push.
    sharedPrefs.addPushNotification(alert);
    String[] notifications = sharedPrefs.getUnreadPushNotifications();

    Notification notification = null;

    // Any count other than one, zero included, takes the summary branch.
    if (notifications.length == 1) {
      // If only a single notification, show it.
      NotificationCompat.Builder builder = createPushBuilder(context, notificationExtras);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(alert);

      builder.setContentTitle(context.getString(R.string.single_notif_title))
          .setContentText(alert)
          .setStyle(style);
      notification = builder.build();

    } else {
      // More than 1 unread notification, show a summary.
      NotificationCompat.Builder builder = createPushBuilder(context, notificationExtras);
      String title = context.getString(R.string.multi_notif_title);
      String subTitle = context.getString(R.string.multi_notif_subtitle, notifications.length);

      NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
      style.setBigContentTitle(title);

      for (int i = 0; i < Math.min(MAX_PUSH_NOTIFICATIONS, notifications.length); i++) {
        style.addLine(notifications[i]);
      }
      int extra = notifications.length - MAX_PUSH_NOTIFICATIONS;
      if (extra > 0) {
        style.setSummaryText(context.getString(R.string.multi_notif_summary, extra));
      }

      builder.setStyle(style)
          .setContentTitle(title)
          .setContentText(subTitle);
      notification = builder.build();
    }

    // Issue the notification.
    if (notification != null) {
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      // If posting throws SecurityException, the same notification is posted a second time after
      // defaults is set to DEFAULT_ALL. A second failure propagates to the caller.
      try {
        notificationManager.notify(R.id.push_notification_id, notification);
      }
      catch (SecurityException e) {
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(R.id.push_notification_id, notification);
      }
    }
  }

  public static void clearPushNotifications(Context context) {
    SharedPrefsController sharedPrefs = RiffApplication.getSharedPrefsController();
    sharedPrefs.clearPushNotifications();
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    // Cancelling by the single push id removes the one shown push notification. The stored unread
    // list is cleared just before.
    notificationManager.cancel(R.id.push_notification_id);
  }

  /**
   * Create a new notification to be displayed during upload.
   */
  public static Notification createUploadNotification(Context context) {
    return createUploadBuilder(context).build();
  }

  /**
   * Update an existing upload notification.
   */
  public static void updateUploadNotification(
      Context context,
      int total,
      int progress,
      boolean indeterminate) {
    NotificationCompat.Builder builder = createUploadBuilder(context);
    // Sets progress on the shared builder, so the same upload id is reposted with the new value.
    // Thanks to setOnlyAlertOnce, only the first post alerts.
    builder.setProgress(total, progress, indeterminate);

    Notification notification = builder.build();
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    notificationManager.notify(R.id.upload_notification_id, notification);
  }

  private static NotificationCompat.Builder createUploadBuilder(Context context) {
    // Built once and then reused, so a later context or title change is not picked up.
    if (cachedBuilder == null) {
      cachedBuilder = new NotificationCompat.Builder(context)
          .setSmallIcon(R.drawable.ic_notif)
          .setContentTitle(context.getString(R.string.notification_upload_title))
          .setOnlyAlertOnce(true);
    }

    return cachedBuilder;
  }

  private static NotificationCompat.Builder createPushBuilder(Context context, Bundle notificationExtras) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_notif);
    Intent intent = new Intent(context, FeedActivity.class);
    intent.putExtras(notificationExtras);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, replacing its extras with
    // the newest push's extras. Tapping opens the feed activity with those extras, and auto-cancel
    // removes the notification.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setContentIntent(pendingIntent)
        .setColor(context.getResources().getColor(R.color.riff_blue))
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL);

    return builder;
  }
}
