/*
 * Checks the short form of NumberTruncationUtil, which drops digits rather than rounding. Values
 * below 1000 stay as they are. Larger values take K, M or B with at most one decimal. For example,
 * 1299 gives "1.2K" and 999999 gives "999.9K" rather than "1M".
 */
package com.facebook.common.numbers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberTruncationUtilTest {
  @Test
  public void shortensAtEachThousandAndCutsTheDecimal() {
    NumberTruncationUtil util = new NumberTruncationUtil(RuntimeEnvironment.getApplication());
    assertEquals("999", util.getTruncatedNumberShort(999));
    assertEquals("1K", util.getTruncatedNumberShort(1000));
    assertEquals("1.2K", util.getTruncatedNumberShort(1299));
    assertEquals("999.9K", util.getTruncatedNumberShort(999999));
    assertEquals("3.4M", util.getTruncatedNumberShort(3456789));
    // Integer.MAX_VALUE, 2147483647, truncates to "2.1B".
    assertEquals("2.1B", util.getTruncatedNumberShort(Integer.MAX_VALUE));
  }
}
