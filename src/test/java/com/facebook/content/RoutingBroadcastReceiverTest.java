/*
 * Checks FacebookOnlySecureBroadcastReceiver dispatch and the two intent handlers. An injector
 * supplies a stub error reporter, so a broadcast whose action was not registered is soft-reported
 * to the log. The internal handler starts the given intent unchanged. The sanitizing external
 * handler removes the URI grant flag and the selector.
 */
package com.facebook.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.auth.annotations.IsMeUserAnEmployee;
import com.facebook.common.errorreporting.FbErrorReporter;
import com.facebook.common.errorreporting.StubFbErrorReporterAutoProvider;
import com.facebook.common.util.TriState;
import com.facebook.inject.AbstractLibraryModule;
import com.facebook.inject.FbInjector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutingBroadcastReceiverTest {
  /**
   * With the employee TriState bound to NO, the stub reporter only logs soft errors, so the
   * unroutable intent does not throw.
   */
  public static class ReporterModule extends AbstractLibraryModule {
    @Override
    protected void configure() {
      getBinder().bind(FbErrorReporter.class).toProvider(new StubFbErrorReporterAutoProvider());
      getBinder().bind(TriState.class).annotatedWith(IsMeUserAnEmployee.class)
          .toProvider(() -> TriState.NO);
    }
  }

  /**
   * The constructor registers only the PING action. The override records each dispatched action
   * and the receiver that was passed in.
   */
  static class Receiver extends FacebookOnlySecureBroadcastReceiver {
    final List<String> actions = new ArrayList<>();
    BroadcastReceiverLike receivedBy;

    Receiver() {
      super("com.example.PING");
    }

    @Override
    public void onReceive(Context context, Intent intent, BroadcastReceiverLike receiver,
        String action) {
      actions.add(action);
      receivedBy = receiver;
    }
  }

  @Test
  public void sendsAnActionToItsReceiverAndSoftReportsOneItCannotRoute() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The injector with these bindings is created before any intent is received.
    FbInjector.create(context, ReporterModule.class);
    Receiver receiver = new Receiver();
    receiver.onReceive(context, new Intent("com.example.PING"));
    // OTHER was never registered, so it is not dispatched, and a soft error is reported.
    receiver.onReceive(context, new Intent("com.example.OTHER"));
    assertEquals(List.of("com.example.PING"), receiver.actions);
    assertSame(receiver, receiver.receivedBy);

    // The soft error is logged off the test thread, so this polls for up to 5 s.
    for (int i = 0; i < 250 && ShadowLog.getLogsForTag("SOFT_ERROR").isEmpty(); i++) {
      Thread.sleep(20);
    }
    String tag = Receiver.class.getName();
    // The soft error's category is the receiver's class name. The message names the rejected
    // action followed by that class name.
    assertTrue(ShadowLog.getLogsForTag("SOFT_ERROR").get(0).msg.startsWith("Category: " + tag
        + "\nMessage: Rejected the intent for the receiver because it was not registered: "
        + "com.example.OTHER:" + tag));
  }

  @Test
  public void intentHandlersStartActivitiesTheExternalOneSanitized() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    Intent internal = new Intent("com.example.INTERNAL");
    assertTrue(new DefaultInternalIntentHandler().startInternalActivity(internal, activity));
    // The very same Intent object is started, with no copy or change.
    assertSame(internal, shadowOf(activity).getNextStartedActivity());

    Intent external = new Intent(Intent.ACTION_VIEW, Uri.parse("content://app.files/a"))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    external.setSelector(new Intent("com.example.ELSEWHERE"));
    new SanitizingExternalIntentHandler(new IntentSanitizer())
        .startExternalActivityForResult(external, 7, activity);
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The sanitizer keeps FLAG_ACTIVITY_NEW_TASK and drops FLAG_GRANT_READ_URI_PERMISSION, so the
    // flags equal the new-task flag alone.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    // The selector set above is removed, while the data URI passes through unchanged.
    assertEquals(null, started.getSelector());
    assertEquals("content://app.files/a", started.getDataString());
  }
}
