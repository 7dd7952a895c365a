/*
 * Checks DefaultAndroidThreadUtil against Robolectric's main looper. On the UI thread,
 * runOnUiThread runs at once, while postToUiThread waits for the looper. From a worker thread,
 * runOnUiThread is also queued on the looper. Queued work then runs in posting order when the
 * looper is idled.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAndroidThreadUtilTest {

  @Test
  public void postsToAndChecksTheUiThread() throws Exception {
    DefaultAndroidThreadUtil util = new DefaultAndroidThreadUtil(new NoOpBackgroundWorkLogger());
    List<String> ran = new ArrayList<String>();

    // Robolectric runs the test body on the main looper's thread, so the UI-thread checks pass
    // here.
    assertTrue(util.isUiThread());
    util.assertOnUiThread();
    assertThrows(IllegalStateException.class, util::assertOnNonUiThread);
    util.postToUiThread(() -> ran.add("posted"));
    util.runOnUiThread(() -> ran.add("run"));
    // On the UI thread runOnUiThread runs at once; the post waits for the looper.
    assertEquals(List.of("run"), ran);

    // The worker is not the UI thread, so its runOnUiThread call is queued rather than run inline.
    Thread worker = new Thread(() -> {
      if (!util.isUiThread()) {
        util.runOnUiThread(() -> ran.add("from worker"));
      }
    });
    worker.start();
    worker.join();
    // The worker has finished, yet its task has not run, because nothing has driven the main
    // looper yet.
    assertFalse(ran.contains("from worker"));
    shadowOf(Looper.getMainLooper()).idle();
    // Idling the looper runs the queued tasks in the order they were posted: first "posted", then
    // "from worker".
    assertEquals(List.of("run", "posted", "from worker"), ran);
  }
}
