/*
 * Ties cancellation to the handler queue. Subclasses supply the forwarded future and its run.
 * cancel pulls the pending callback before cancelling the delegate.
 */
package com.facebook.common.executors;

import android.os.Handler;

import com.google.common.util.concurrent.ForwardingFuture;

/**
 * A future that is posted to a Handler as its own Runnable. Cancelling it also takes it off the
 * handler's queue.
 */
public abstract class HandlerScheduledFuture<V> extends ForwardingFuture<V> implements Runnable {

  private final Handler handler;

  protected HandlerScheduledFuture(Handler handler) {
    this.handler = handler;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // If the post has already run, removal does nothing and the delegate's cancel decides the
    // result.
    handler.removeCallbacks(this);
    return super.cancel(mayInterruptIfRunning);
  }
}
