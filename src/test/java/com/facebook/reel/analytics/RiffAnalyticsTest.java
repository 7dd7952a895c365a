/*
 * Checks that tracked analytics events end up in a log file under the app's files directory. The
 * test tracks one activity and one funnel start, waits until funnel text shows up in the file,
 * then checks the serialized form of both events.
 */
package com.facebook.reel.analytics;

import static com.facebook.reel.TestHost.await;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiffAnalyticsTest {

  @Test
  public void eventsReachTheAnalyticsBackend() {
    RiffAnalytics.trackUserActivity("feedRefreshed", "ptr");
    RiffAnalytics.trackFunnelStart("addVideo");
    final File log = new File(RuntimeEnvironment.getApplication().getFilesDir(),
        "parse-analytics.log");
    // The test polls for the funnel event, which is tracked second. It then expects the activity
    // event in the same read of the file.
    await(() -> read(log).contains("funnel"));
    String events = read(log);
    assertTrue(events, events.contains(
        "userActivity {\"eventId\":\"feedRefreshed\",\"activityTags\":\"ptr\"}"));
    assertTrue(events, events.contains("\"funnelName\":\"addVideo\""));
  }

  private static String read(File file) {
    try {
      // A file that is not there yet reads as empty, so the await loop keeps polling instead of
      // failing.
      return file.exists() ? Files.toString(file, Charsets.UTF_8) : "";
    } catch (IOException e) {
      // An IO failure fails the test as an AssertionError, so callers and lambdas need not handle
      // the checked exception.
      throw new AssertionError(e);
    }
  }
}
