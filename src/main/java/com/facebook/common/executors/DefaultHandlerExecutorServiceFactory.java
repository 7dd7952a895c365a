/*
 * Creates executor services that each own a new handler thread, made by the injected
 * FbHandlerThreadFactory with the given name, priority and background flag, so that submitted work
 * runs on that thread's Looper.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of the {@code HandlerExecutorServiceFactory} for creating
 * {@code HandlerExecutorService} instances.
 */
@Singleton
public class DefaultHandlerExecutorServiceFactory implements HandlerExecutorServiceFactory {

  private final FbHandlerThreadFactory mThreadFactory;

  @Inject
  public DefaultHandlerExecutorServiceFactory(
      FbHandlerThreadFactory fbHandlerThreadFactory) {
    mThreadFactory = fbHandlerThreadFactory;
  }

  @Override
  public HandlerListeningExecutorService create(String name,
      ThreadPriority priority, boolean background) {
    HandlerThread thread =
        mThreadFactory.createHandlerThread(name, priority, background);
    // The thread has to be started before getLooper, which blocks until the started thread has
    // prepared its Looper.
    thread.start();
    Handler handler = new Handler(thread.getLooper());
    return new HandlerListeningExecutorServiceImpl(handler);
  }
}
