/*
 * Sizes each pool from the core count that ProcessorInfoUtil reports. Threads are named through
 * NamedThreadFactory with the pool name plus a dash. The one-argument create uses NORMAL priority,
 * and createScheduled builds a one-thread scheduled executor instead.
 */
package com.facebook.common.executors;

import com.facebook.common.cpu.ProcessorInfoUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the thread pools that the executors run on, with threads named after the pool. The
 * executors on top of the pools trace their own tasks, so the pools don't.
 */
@Singleton
public class ThreadPoolFactory {

  private static final long KEEP_ALIVE_SECONDS = 60;

  private final ProcessorInfoUtil processorInfoUtil;

  @Inject
  public ThreadPoolFactory(ProcessorInfoUtil processorInfoUtil, BackgroundWorkLogger workLogger) {
    this.processorInfoUtil = processorInfoUtil;
  }

  public ThreadPoolExecutor create(String name) {
    return create(name, ThreadPriority.NORMAL);
  }

  /**
   * A pool of one thread per core, "name-1", "name-2"...; tasks wait in an unbounded queue, and
   * threads end after a minute without work.
   */
  public ThreadPoolExecutor create(String name, ThreadPriority priority) {
    // Core and maximum are both this count, and with an unbounded queue the pool never grows past
    // core; a four-core device gets four threads.
    int threads = processorInfoUtil.getNumberOfCores();
    ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, KEEP_ALIVE_SECONDS,
        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
        new NamedThreadFactory(name + "-", priority));
    // By default core threads never time out; with this, an idle four-thread pool drops to zero
    // after 60 seconds and starts threads again on the next task.
    pool.allowCoreThreadTimeOut(true);
    return pool;
  }

  public ScheduledExecutorService createScheduled(String name, ThreadPriority priority) {
    return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(name + "-", priority));
  }
}
