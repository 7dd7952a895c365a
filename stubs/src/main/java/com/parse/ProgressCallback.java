// Stand-in for the Parse SDK's ProgressCallback: told the percent done of a file save.
package com.parse;

public abstract class ProgressCallback {
  public abstract void done(Integer percentDone);
}
