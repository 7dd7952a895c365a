/*
 * Injection provider for HandlerThread; it gets the thread from
 * ExecutorsModule.provideNonUiHandlerThread, passing the injected FbHandlerThreadFactory.
 */
package com.facebook.common.executors;

import android.os.HandlerThread;

import com.facebook.inject.AbstractProvider;

public final class HandlerThreadMethodAutoProvider extends AbstractProvider<HandlerThread> {
  @Override
  public final HandlerThread get() {
    return ExecutorsModule.provideNonUiHandlerThread(getInstance(FbHandlerThreadFactory.class));
  }
}
