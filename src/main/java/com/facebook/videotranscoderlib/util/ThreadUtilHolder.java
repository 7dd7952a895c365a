package com.facebook.videotranscoderlib.util;

// Holds the shared ThreadUtil instance.
final class ThreadUtilHolder {
  public static final ThreadUtil threadUtil;

  static {
    // Built once, when the class is initialized.
    threadUtil = new ThreadUtil();
  }
}
