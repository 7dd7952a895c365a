/*
 * Every public overload funnels into one private log method. That method checks the shared
 * threshold, formats the message, appends any stack trace and writes through Log.println.
 */
package com.facebook.debug.log;

import android.util.Log;

/**
 * Logging on top of android.util.Log with a level threshold: a message below the level set with
 * setLogLevel is dropped. The varargs forms format their message with String.format, and a Class
 * tag logs under the class's simple name.
 */
public class BLog {
  /**
   * Static and shared by every caller; the default drops VERBOSE and DEBUG, whose Log constants
   * are below INFO.
   */
  private static int logLevel = Log.INFO;

  public static void setLogLevel(int level) {
    logLevel = level;
  }

  private static void log(int level, String tag, Throwable tr, String msg, Object... args) {
    // Log's level constants rise with severity, from VERBOSE 2 to ERROR 6, so with the level at
    // WARN (5) a DEBUG (3) call returns here before any formatting work.
    if (level < logLevel) {
      return;
    }
    // Without arguments the message is written as given, so a literal percent sign needs no
    // escaping.
    if (args != null && args.length > 0) {
      // A null locale asks String.format to apply no localization.
      msg = String.format(null, msg, args);
    }
    Log.println(level, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
  }

  public static void v(String tag, String msg, Object... args) {
    log(Log.VERBOSE, tag, null, msg, args);
  }

  public static void v(Class<?> tag, String msg, Object... args) {
    log(Log.VERBOSE, tag.getSimpleName(), null, msg, args);
  }

  public static void d(String tag, String msg, Object... args) {
    log(Log.DEBUG, tag, null, msg, args);
  }

  /**
   * With a Throwable as the third argument, Java picks this overload over the varargs one, so the
   * exception is logged as a trace and not used as a format argument.
   */
  public static void d(String tag, String msg, Throwable tr) {
    log(Log.DEBUG, tag, tr, msg);
  }

  public static void d(Class<?> tag, String msg, Object... args) {
    log(Log.DEBUG, tag.getSimpleName(), null, msg, args);
  }

  public static void d(Class<?> tag, String msg, Throwable tr) {
    log(Log.DEBUG, tag.getSimpleName(), tr, msg);
  }

  public static void i(String tag, String msg, Object... args) {
    log(Log.INFO, tag, null, msg, args);
  }

  public static void w(String tag, String msg, Object... args) {
    log(Log.WARN, tag, null, msg, args);
  }

  public static void w(String tag, String msg, Throwable tr) {
    log(Log.WARN, tag, tr, msg);
  }

  public static void w(Class<?> tag, String msg, Object... args) {
    log(Log.WARN, tag.getSimpleName(), null, msg, args);
  }

  public static void e(String tag, String msg, Throwable tr) {
    log(Log.ERROR, tag, tr, msg);
  }

  public static void e(String tag, Throwable tr, String msg, Object... args) {
    log(Log.ERROR, tag, tr, msg, args);
  }

  public static void e(String tag, String msg) {
    log(Log.ERROR, tag, null, msg);
  }
}
