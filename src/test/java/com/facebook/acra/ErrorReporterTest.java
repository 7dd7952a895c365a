/*
 * Drives the ErrorReporter singleton through one full report, checking which custom, lazy and
 * per-call fields reach the file. It then checks the cap on stored report files and the argument
 * lists the logcat collector builds. Both tests read reports back from the private "acra-reports"
 * directory as Java properties files.
 */
package com.facebook.acra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorReporterTest {
  /**
   * Lists the files in the directory the reports are written to; the directory is created if
   * absent, since getDir does that.
   */
  static File[] reports(Context context) {
    return context.getDir("acra-reports", Context.MODE_PRIVATE).listFiles();
  }

  static Properties load(File file) throws IOException {
    Properties report = new Properties();
    try (InputStream in = new FileInputStream(file)) {
      report.load(in);
    }
    return report;
  }

  @Test
  public void keepsCustomDataAndWritesAReportFile() throws IOException {
    Context context = RuntimeEnvironment.getApplication();
    ErrorReporter reporter = ErrorReporter.getInstance();
    // The reporter comes from getInstance, so custom data set here persists across tests unless it
    // is removed at the end.
    reporter.init(context);
    reporter.putCustomData("user", "42");
    reporter.putCustomData("gone", "x");
    reporter.removeCustomData("gone");
    // The lazy value is computed from the reported throwable when the report is written, so it
    // becomes "boom", the exception's message.
    reporter.putLazyCustomData("cause", Throwable::getMessage);
    reporter.handleException(new IllegalStateException("boom"), "tag", ImmutableMap.of("k", "v"));

    // Index 0 is the only file at this point, so the report just handled is the one read.
    Properties report = load(reports(context)[0]);
    assertTrue(report.getProperty(ACRA.STACK_TRACE).startsWith("java.lang.IllegalStateException: boom"));
    assertEquals("42", report.getProperty("user"));
    assertNull(report.getProperty("gone"));
    assertEquals("boom", report.getProperty("cause"));
    assertEquals("v", report.getProperty("k"));
    assertEquals("tag", report.getProperty("TAG"));
    // The expected logcat text is the collector's argument list, one argument per line, as the
    // second test also shows.
    assertEquals("-t\n200\n-v\ntime\n", report.getProperty(ACRA.LOGCAT));
    // Removed so later reports with a null throwable don't run the lazy lambda against it.
    reporter.removeLazyCustomData("cause");

    // Without a throwable the report shows the reporting call; minimal fields leave out logcat.
    reports(context)[0].delete();
    // The loop runs MAX_REPORTS + 1 times; the assertion below shows one file fewer survives, so
    // the count of stored reports is capped. For example, with a cap of 5, six calls leave five
    // files.
    for (int i = 0; i <= ErrorReporter.MAX_REPORTS; i++) {
      reporter.handleExceptionWithCustomFields(null, null, ACRA.MINIMAL_REPORT_FIELDS);
    }
    assertEquals(ErrorReporter.MAX_REPORTS, reports(context).length);
    report = load(reports(context)[0]);
    assertTrue(report.getProperty(ACRA.STACK_TRACE).startsWith(ReporterThrowable.class.getName()));
    assertFalse(report.containsKey(ACRA.LOGCAT));
    // Cleared because the singleton outlives this test.
    reporter.removeCustomData("user");
  }

  @Test
  public void logcatCollectorRunsLogcatWithTheConfiguredArguments() {
    try {
      assertEquals("-b\nmain\n-t\n200\n-v\ntime\n", LogcatCollector.collectLogcat("main"));
      // Before API level 8 "-t count" becomes a plain dump.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 7);
      assertEquals("-v\ntime\n-d\n", LogcatCollector.collectLogcat(null));
    } finally {
      // The finally block restores SDK_INT, so the value 7 set above cannot leak into other tests
      // in the same run.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
  }
}
