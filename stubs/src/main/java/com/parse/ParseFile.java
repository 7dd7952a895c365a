// Stand-in for the Parse SDK's ParseFile: saved into parse-files/ in the app's files dir, from
// where the local backend serves it over HTTP on 127.0.0.1.
package com.parse;

import bolts.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ParseFile {
  private static final int CHUNK = 64 * 1024;
  private final String name;
  private final byte[] data;
  /** The name the file is served under, once saved. */
  volatile String savedName;

  public ParseFile(String name, byte[] data) {
    this.name = name;
    this.data = data;
  }

  /** Tells the callback the percent written, on the main thread, as the bytes go out. */
  public Task saveInBackground(final ProgressCallback progressCallback) {
    return Parse.runInBackground(() -> {
      String saved = UUID.randomUUID() + "-" + name.replaceAll("[^\\w.-]", "_");
      File file = Parse.savedFile(saved);
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
        for (int done = 0; done < data.length; ) {
          int count = Math.min(CHUNK, data.length - done);
          out.write(data, done, count);
          done += count;
          final int percent = (int) (100L * done / data.length);
          Parse.onMainThread(() -> progressCallback.done(percent));
        }
      }
      savedName = saved;
      return null;
    });
  }
}
