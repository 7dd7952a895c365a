/*
 * Starts the app's launcher activity under Robolectric and follows each activity it starts. It
 * walks the resulting view tree into an indented text outline and renders the decor view into a
 * PNG. launch and describe are public so other tests can reach the same screen and check its
 * outline.
 */
package com.facebook.reel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does, with Robolectric as the host: the Application from the
 * manifest, then its launcher activity through its life cycle, following the activities it starts.
 * Prints each visible view of the screen and saves a picture of it to target/screen.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws IOException {
    Activity activity = launch();
    System.out.println("Screen: " + activity.getClass().getName());
    System.out.print(describe(activity.getWindow().getDecorView()));
    System.out.println("Picture: " + picture(activity, new File("target/screen.png")));
  }

  /** Starts the launcher activity and each activity started from it; returns the last one. */
  public static Activity launch() {
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent is the manifest's launcher entry for this package; the loop ends at once
    // if there is none.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = null;
    // Each pass takes the next intent the current activity started and builds that activity, so
    // the last activity in the chain is the one returned.
    while (intent != null) {
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(activityClass(intent), intent).create();
      activity = controller.get();
      // As Android does, an activity that finishes in onCreate goes no further in its life cycle.
      if (!activity.isFinishing()) {
        controller.start().postCreate(null).resume().visible();
      }
      // The settle has to come first, because an activity that starts another may only do so from
      // posted or background work.
      settle();
      // getNextStartedActivity consumes the intent, so each start is followed only once, and null
      // ends the chain.
      intent = shadowOf(activity).getNextStartedActivity();
    }
    return activity;
  }

  private static Class<? extends Activity> activityClass(Intent intent) {
    try {
      // The component's class name comes from the intent and must load as an Activity subclass,
      // otherwise the failure is rethrown unchecked.
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Lets the main looper and the app's background work run for a moment. */
  private static void settle() {
    // For one second of wall time the main looper is drained every 10 ms, which gives background
    // threads real time to post their results.
    long end = System.currentTimeMillis() + 1000;
    while (System.currentTimeMillis() < end) {
      shadowOf(android.os.Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Each visible view, indented by depth: its id, class and text. */
  public static String describe(View root) {
    StringBuilder out = new StringBuilder();
    describe(root, 0, out);
    return out.toString();
  }

  private static void describe(View view, int depth, StringBuilder out) {
    // Invisible and gone views are skipped together with all their children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    for (int i = 0; i < depth; i++) {
      out.append("  ");
    }
    out.append(id(view)).append(' ').append(view.getClass().getSimpleName());
    if (view instanceof TextView) {
      out.append(" \"").append(((TextView) view).getText()).append('"');
    }
    out.append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        describe(group.getChildAt(i), depth + 1, out);
      }
    }
  }

  private static String id(View view) {
    try {
      // A view with no id prints as a dash, and otherwise as its resource entry name, such as
      // login_button.
      return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
    } catch (Resources.NotFoundException e) {
      // An id that matches no resource, such as one generated at runtime, is printed as its
      // number.
      return String.valueOf(view.getId());
    }
  }

  private static File picture(Activity activity, File file) throws IOException {
    View root = activity.getWindow().getDecorView();
    // The decor view must already have been laid out, because createBitmap rejects a width or
    // height of zero.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(file)) {
      // The quality value of 100 has no effect for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
