/*
 * Sends push broadcasts the way the Parse push receiver gets them, with a JSON payload in an
 * extra, and reads the notification the app posts under R.id.push_notification_id. One test shows
 * a single alert as big text; tapping it opens the feed, which clears the notifications and resets
 * the count. Another merges several unread pushes into one inbox-style notification. A third
 * checks that payloads with an action, or data that cannot be read, post no notification.
 */
package com.facebook.reel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
  /**
   * Both fields are shared by every push in a test, so the same notification manager shadow
   * collects every notification posted.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager manager =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  private Notification push(String data) {
    // setPackage limits the broadcast to the app's own receivers. The idle that follows lets the
    // receiver's main-thread work post the notification.
    app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
        .putExtra("com.parse.Data", data));
    shadowOf(Looper.getMainLooper()).idle();
    // Returns null when nothing was posted under that id.
    return shadowOf(manager).getNotification(R.id.push_notification_id);
  }

  @Test
  public void aPushIsShownOpensTheFeedAndTheFeedClearsIt() throws Exception {
    Notification shown = push("{\"alert\": \"Ann added a clip\"}");
    assertEquals("Ann added a clip", shown.extras.getString(Notification.EXTRA_BIG_TEXT));

    // Sending the content intent starts its activity, which is recorded on the application shadow.
    shown.contentIntent.send();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(FeedActivity.class.getName(), opened.getComponent().getClassName());
    // Signed in so that the feed stays open and clears the notifications instead of finishing to
    // the login screen.
    TestHost.signIn();
    Robolectric.buildActivity(FeedActivity.class, opened).setup();
    assertEquals(0, shadowOf(manager).size());
    // The next push counts from one again.
    assertTrue(push("{\"alert\": \"Bo\"}").extras.containsKey(Notification.EXTRA_BIG_TEXT));
  }

  @Test
  public void severalUnreadPushesShowAsOneInboxListingFourAndCountingTheRest() {
    // Five alerts, m1 to m5, and then a push with only a title make six unread.
    for (int i = 1; i < 6; i++) {
      push("{\"alert\": \"m" + i + "\"}");
    }
    Notification shown = push("{\"title\": \"t\"}");
    assertEquals(Arrays.asList("m1", "m2", "m3", "m4"),
        Arrays.asList(shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
    // 6 pushes minus 4 listed lines gives "+2 more", so the count includes the title-only push,
    // which added no line.
    assertEquals("+2 more", shown.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
    assertEquals("6 new notifications", shown.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void aPushWithAnActionOrBadDataGetsTheDefaultHandling() {
    assertNull(push("{\"alert\": \"a\", \"action\": \"com.example.PING\"}"));
    // Index 1 because index 0 is the receive broadcast this test sent itself. A push with an
    // action is rebroadcast under that action instead of being shown.
    assertEquals("com.example.PING", shadowOf(app).getBroadcastIntents().get(1).getAction());
    assertNull(push("not json"));
    assertEquals(0, shadowOf(manager).size());
  }
}
