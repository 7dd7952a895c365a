/*
 * Builds, per Context, a formatter that uses the device locale's symbols, and scales integers down
 * by steps of a thousand up to the largest suffix.
 */
package com.facebook.common.numbers;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Shortens counts for display: below a thousand the number itself, then thousands, millions and
 * billions with at most one decimal, cut rather than rounded (1250 shows "1.2K", 999999 "999.9K").
 */
public class NumberTruncationUtil {
  private static final String[] SUFFIXES = {"K", "M", "B"};
  private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);

  private final DecimalFormat format;

  public NumberTruncationUtil(Context context) {
    format = new DecimalFormat("0.#",
        DecimalFormatSymbols.getInstance(context.getResources().getConfiguration().locale));
    // DOWN cuts toward zero, so negatives are cut the same way: -1250 gives "-1.2K".
    format.setRoundingMode(RoundingMode.DOWN);
  }

  public String getTruncatedNumberShort(int number) {
    if (Math.abs(number) < 1000) {
      return String.valueOf(number);
    }
    BigDecimal value = BigDecimal.valueOf(number);
    int suffix = -1;
    // The suffix index stops at B, so larger values stay in billions: Integer.MAX_VALUE,
    // 2147483647, shows "2.1B".
    while (value.abs().compareTo(THOUSAND) >= 0 && suffix < SUFFIXES.length - 1) {
      value = value.movePointLeft(3);
      suffix++;
    }
    return format.format(value) + SUFFIXES[suffix];
  }
}
