/*
 * Maps a ThreadPriority to an Android priority and builds an unstarted HandlerThread with it; the
 * caller starts the thread.
 */
package com.facebook.common.executors;

import android.os.HandlerThread;
import android.os.Process;

import javax.inject.Singleton;

/** Creates the handler threads of the app's handler executors. */
@Singleton
public class FbHandlerThreadFactory {

  /**
   * The thread is not started. A background thread runs at background priority at best, whatever
   * priority it is given.
   */
  public HandlerThread createHandlerThread(
      String name, ThreadPriority priority, boolean background) {
    int androidPriority = priority.getAndroidThreadPriority();
    if (background) {
      // Android numbers grow less urgent as they rise, so max lifts FOREGROUND (-2) or DEFAULT (0)
      // to BACKGROUND (10).
      androidPriority = Math.max(androidPriority, Process.THREAD_PRIORITY_BACKGROUND);
    }
    return new HandlerThread(name, androidPriority);
  }
}
