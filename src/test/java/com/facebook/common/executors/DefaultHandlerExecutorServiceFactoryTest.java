/*
 * Checks that an executor made by DefaultHandlerExecutorServiceFactory runs its tasks on a thread
 * carrying the name passed to create.
 */
package com.facebook.common.executors;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultHandlerExecutorServiceFactoryTest {

  @Test
  public void runsTasksOnANewThreadOfTheGivenName() throws Exception {
    HandlerListeningExecutorService executor =
        new DefaultHandlerExecutorServiceFactory(new FbHandlerThreadFactory())
            .create("camera-worker", ThreadPriority.BACKGROUND, true);

    // The task returns the name of the thread it runs on, so the name also shows it did not run on
    // the test thread.
    assertEquals("camera-worker",
        executor.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));
  }
}
