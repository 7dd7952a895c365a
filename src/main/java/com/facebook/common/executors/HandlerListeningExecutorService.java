package com.facebook.common.executors;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/** An executor that posts its tasks to a Handler, so they run on the handler's thread. */
public interface HandlerListeningExecutorService extends ListeningScheduledExecutorService {
}
