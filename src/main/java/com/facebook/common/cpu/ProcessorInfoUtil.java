/*
 * Reads the processor count from the Java runtime on every call, without caching it.
 */
package com.facebook.common.cpu;

/** Tells the thread pools how many cores the device has. */
public class ProcessorInfoUtil {

  public int getNumberOfCores() {
    return Runtime.getRuntime().availableProcessors();
  }
}
