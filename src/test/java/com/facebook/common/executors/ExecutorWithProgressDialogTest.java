/*
 * Checks that ExecutorWithProgressDialog shows a ProgressDialog before its task runs and that the
 * dialog is gone once the task finishes. A hand-driven worker executor lets the test choose when
 * the task runs.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayDeque;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutorWithProgressDialogTest {

  @Test
  public void showsTheDialogWhileTheTaskRunsAndDismissesItAfter() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Queue<Runnable> worker = new ArrayDeque<Runnable>();
    // The worker holds the task until the test runs it.
    ExecutorWithProgressDialog executor = new ExecutorWithProgressDialog(activity,
        new AbstractListeningExecutorService() {
          @Override
          public void execute(Runnable command) {
            // Queuing the command instead of running it separates the showing of the dialog from
            // the task run.
            worker.add(command);
          }
        }, MoreExecutors.directExecutor());
    boolean[] ran = new boolean[1];

    executor.runWithProgressOnWorkerThread("Title", "Working", () -> ran[0] = true);
    ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
    // The dialog is already showing while the task still sits in the worker queue.
    assertTrue(dialog.isShowing());
    worker.remove().run();
    assertTrue(ran[0]);
    // Running the queued task both runs the body and dismisses the dialog.
    assertFalse(dialog.isShowing());
  }
}
