/*
 * One process-wide pool of NamedThreadFactory threads.
 */
package com.facebook.videotranscoderlib.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomExecutor {

    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(100);
    /**
     * Five core threads; up to 100 tasks then queue, after which threads grow to 128, extras
     * ending after one idle second; beyond that, execute rejects tasks.
     */
    private static final Executor executor =
            new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    public static Executor getInstance () {
        return executor;
    }

}
