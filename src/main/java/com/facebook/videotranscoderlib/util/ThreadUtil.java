/*
 * getInstance always returns the one instance held in ThreadUtilHolder.
 */
package com.facebook.videotranscoderlib.util;

/**
 * The shared thread helper handed to the video operations; one instance, held by
 * ThreadUtilHolder.
 */
public class ThreadUtil {

  ThreadUtil() {
  }

  public static ThreadUtil getInstance() {
    return ThreadUtilHolder.threadUtil;
  }
}
