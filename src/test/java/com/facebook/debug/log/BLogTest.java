/*
 * Logs through BLog at several levels and reads the output back from Robolectric's ShadowLog. This
 * shows which calls pass the level threshold and how each message, throwable and class tag is
 * written.
 */
package com.facebook.debug.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLogTest {
  @After
  public void resetLevel() {
    // The level is static, so it is put back to INFO after each test in case the test raised it to
    // VERBOSE.
    BLog.setLogLevel(Log.INFO);
  }

  @Test
  public void dropsMessagesBelowTheLevelAndFormatsTheRest() {
    BLog.setLogLevel(Log.INFO);
    BLog.v("tag", "hidden %d", 1);
    BLog.i("tag", "shown %d of %s", 2, "three");
    BLog.e("tag", new IllegalStateException("boom"), "failed on %s", "file");
    // The expected output keeps the bare % sign, so a message given with no arguments is logged as
    // it stands, and the tag is the class's simple name.
    BLog.w(BLogTest.class, "100% literal");

    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tag");
    // There are two entries, not three, because the verbose line fell below INFO.
    assertEquals(2, logs.size());
    assertEquals("shown 2 of three", logs.get(0).msg);
    assertEquals(Log.ERROR, logs.get(1).type);
    // An error entry is the formatted message, then a newline, then the throwable's text.
    assertTrue(logs.get(1).msg.startsWith("failed on file\njava.lang.IllegalStateException: boom"));
    assertEquals("100% literal", ShadowLog.getLogsForTag("BLogTest").get(0).msg);

    BLog.setLogLevel(Log.VERBOSE);
    BLog.v("tag", "now %s", "verbose");
    // This is index 2 because the tag already has the two entries written at INFO.
    assertEquals("now verbose", ShadowLog.getLogsForTag("tag").get(2).msg);
  }
}
