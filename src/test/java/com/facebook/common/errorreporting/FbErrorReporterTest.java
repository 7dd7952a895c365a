/*
 * Runs FbErrorReporterImpl reports on a direct executor, so each report file exists as soon as the
 * call returns. takeReport then reads that file back and removes it. One test checks the fields of
 * soft, strict mode and runtime linter reports. Another checks that sampled reports are kept only
 * for internal builds. The last checks that StubFbErrorReporter logs its reports under the
 * "SOFT_ERROR" and "STRICT_MODE" tags, and that it throws on a fail-harder error only when its
 * supplier answers YES.
 */
package com.facebook.common.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.facebook.acra.ACRA;
import com.facebook.common.util.TriState;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbErrorReporterTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Reads and removes the one report written since the last call, or gives null for none. */
  private Properties takeReport() throws IOException {
    File[] files = context.getDir("acra-reports", Context.MODE_PRIVATE).listFiles();
    if (files.length == 0) {
      return null;
    }
    // Exactly one file must be present, so every report call in these tests writes at most one
    // report.
    assertEquals(1, files.length);
    Properties report = new Properties();
    try (InputStream in = new FileInputStream(files[0])) {
      report.load(in);
    }
    // Deleting the file lets the next call see only the newer report.
    files[0].delete();
    return report;
  }

  /**
   * The executor service runs tasks inline, so each report is written before the reporting call
   * returns.
   */
  private FbErrorReporterImpl reporter(boolean internalBuild) {
    // nextInt answers 1, so a sampled report is always dropped.
    return new FbErrorReporterImpl(() -> TriState.YES, () -> internalBuild,
        MoreExecutors.newDirectExecutorService(), new Random() {
          @Override public int nextInt(int bound) { return 1; }
        }, context);
  }

  @Test
  public void reportTasksDeliverReportsWithTheirFieldsToTheErrorReporter() throws IOException {
    FbErrorReporterImpl reporter = reporter(false);
    reporter.putLazyCustomData("lazy", t -> "of " + t.getMessage());
    // The cause's stack trace becomes the report's stack trace, and its message feeds the lazy
    // field: "of " + "io" gives "of io".
    reporter.softReport(new SoftError("cat", "msg", new IOException("io"), false));
    Properties report = takeReport();
    assertEquals("cat", report.getProperty("soft_error_category"));
    assertEquals("msg", report.getProperty("soft_error_message"));
    assertTrue(report.getProperty(ACRA.STACK_TRACE).startsWith("java.io.IOException: io"));
    assertEquals("of io", report.getProperty("lazy"));
    reporter.removeLazyCustomData("lazy");

    // The third argument is stored under "TAG". The stack trace is a StrictModeException carrying
    // the second argument as its message.
    reporter.strictModeReport("disk", "read on main", "attribution");
    report = takeReport();
    assertEquals("disk", report.getProperty("strict_mode_category"));
    assertEquals("attribution", report.getProperty("TAG"));
    assertTrue(report.getProperty(ACRA.STACK_TRACE)
        .startsWith(StrictModeException.class.getName() + ": read on main"));

    // Entries of the passed map become report fields. Runtime linter reports carry no logcat
    // field.
    reporter.runtimeLinterReport("lint", "found", new HashMap<>(ImmutableMap.of("x", "y")));
    report = takeReport();
    assertEquals("lint", report.getProperty("runtime_linter_category"));
    assertEquals("found", report.getProperty("runtime_linter_message"));
    assertEquals("y", report.getProperty("x"));
    assertNull(report.getProperty(ACRA.LOGCAT));

    try {
      // With the last SoftError argument true, the call throws instead of writing, so takeReport
      // finds no file.
      reporter.softReport(new SoftError("cat", "harder", null, true));
      fail();
    } catch (RuntimeException expected) {
      assertNull(takeReport());
    }
  }

  @Test
  public void sampledReportsAreDroppedOutsideInternalBuilds() throws IOException {
    reporter(false).runtimeLinterReport("lint", "found", new HashMap<>(), 2);
    assertNull(takeReport());
    // The random source answers the same 1 for both reporters, so only the internal-build flag
    // explains why this report is kept.
    reporter(true).runtimeLinterReport("lint", "found", new HashMap<>(), 2);
    assertEquals("lint", takeReport().getProperty("runtime_linter_category"));
  }

  @Test
  public void stubLogsReportsAndFailsHarderOnlyForEmployees() throws InterruptedException {
    // The suppliers answer NO and UNSET, so both calls only log. Neither throws.
    new StubFbErrorReporter(() -> TriState.NO).softReport(new SoftError("cat", "msg", null, true));
    new StubFbErrorReporter(() -> TriState.UNSET)
        .strictModeReport("disk", "read on main", "attribution");
    // Logging happens off the calling thread, so this polls up to 250 × 20 ms = 5 s until both
    // tags have an entry.
    for (int i = 0; i < 250 && (ShadowLog.getLogsForTag("STRICT_MODE").isEmpty()
        || ShadowLog.getLogsForTag("SOFT_ERROR").isEmpty()); i++) {
      Thread.sleep(20);
    }
    List<ShadowLog.LogItem> softErrors = ShadowLog.getLogsForTag("SOFT_ERROR");
    // The logged stack trace is the one made on the reporting thread.
    assertTrue(softErrors.get(0).msg.startsWith("Category: cat\nMessage: msg\njava.lang.Throwable"));
    // The strict mode log line joins category, message and attribution, one per line, with no
    // stack trace.
    assertEquals("Category: disk\nMessage: read on main\nCaused By: attribution",
        ShadowLog.getLogsForTag("STRICT_MODE").get(0).msg);
    try {
      // Only a YES answer turns a fail-harder soft error into a RuntimeException whose message
      // starts with the category.
      new StubFbErrorReporter(() -> TriState.YES).softReport(new SoftError("c", "m", null, true));
      fail();
    } catch (RuntimeException expected) {
      assertTrue(expected.getMessage().startsWith("Soft Error FAILING HARDER: c"));
    }
  }
}
