/*
 * Injection provider that builds the Handler for the ForNonUiThread binding from the Looper bound
 * under that same annotation.
 */
package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import com.facebook.inject.AbstractProvider;

public final class Handler_ForNonUiThreadMethodAutoProvider extends AbstractProvider<Handler> {
  @Override
  public final Handler get() {
    return ExecutorsModule.provideHandler(getInstance(Looper.class, ForNonUiThread.class));
  }
}
