/*
 * Each get creates a new partial wake lock and a main-looper executor that overrides only the
 * Runnable form of schedule. That override takes the lock before posting and releases it from a
 * listener once the future is done. execute and the Callable schedule leave the lock alone.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.TimeUnit;

/**
 * Builds a UI-thread executor whose delayed runnables hold a partial wake lock from when they are
 * scheduled until they run or are cancelled, so the device does not sleep through their delay.
 */
public class WakingExecutorServiceProvider
    extends AbstractProvider<ListeningScheduledExecutorService> {

  @Override
  public ListeningScheduledExecutorService get() {
    final PowerManager.WakeLock wakeLock = getInstance(PowerManager.class)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakingExecutor");
    return new HandlerListeningExecutorServiceImpl(new Handler(Looper.getMainLooper())) {
      @Override
      public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Taken before posting so the lock covers the whole delay; wake locks count references by
        // default, so each scheduled task keeps its own hold.
        wakeLock.acquire();
        ListenableScheduledFuture<?> future = super.schedule(command, delay, unit);
        future.addListener(new Runnable() {
          @Override
          public void run() {
            wakeLock.release();
          }
        }, MoreExecutors.directExecutor());
        return future;
      }
    };
  }
}
