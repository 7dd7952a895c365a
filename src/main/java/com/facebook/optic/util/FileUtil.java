/*
 * A static helper; the boolean File.delete returns is not passed on to callers.
 */
package com.facebook.optic.util;

import java.io.File;

public class FileUtil {
  /**
   * Deletes the file if it exists; a missing file is not an error.
   */
  public static void deleteFile(String path) {
    new File(path).delete();
  }
}
