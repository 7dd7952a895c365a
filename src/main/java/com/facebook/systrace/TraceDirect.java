package com.facebook.systrace;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

/** Process facts and the enabled tags, as TraceController last set them. */
final class TraceDirect {
  private static volatile long enabledTags;

  static void setEnabledTags(long tags) {
    enabledTags = tags;
  }

  static long getEnabledTags() {
    return enabledTags;
  }

  /** The first word of /proc/self/cmdline, which Android sets to the process name; "" if unread. */
  static String getProcessName() {
    try {
      String cmdline = Files.asCharSource(new File("/proc/self/cmdline"), Charsets.UTF_8).read();
      int end = cmdline.indexOf('\0');
      return end < 0 ? cmdline : cmdline.substring(0, end);
    } catch (IOException e) {
      return "";
    }
  }
}
