/*
 * create takes the same name, priority and background flag that
 * FbHandlerThreadFactory.createHandlerThread uses to build a thread.
 */
package com.facebook.common.executors;

/** Creates executors that run their tasks on a new handler thread of their own. */
public interface HandlerExecutorServiceFactory {

  HandlerListeningExecutorService create(String name, ThreadPriority priority, boolean background);
}
