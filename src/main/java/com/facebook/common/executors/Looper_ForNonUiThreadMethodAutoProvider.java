/*
 * Supplies the non-UI-thread Looper by passing the injected HandlerThread to the matching
 * ExecutorsModule factory method.
 */
package com.facebook.common.executors;

import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.inject.AbstractProvider;

public final class Looper_ForNonUiThreadMethodAutoProvider extends AbstractProvider<Looper> {
  @Override
  public final Looper get() {
    return ExecutorsModule.provideNonUiThreadLooper(getInstance(HandlerThread.class));
  }
}
