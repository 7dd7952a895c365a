/*
 * Supplies the UI-thread Looper from ExecutorsModule without any injector lookups.
 */
package com.facebook.common.executors;

import android.os.Looper;

import com.facebook.inject.AbstractProvider;

public final class Looper_ForUiThreadMethodAutoProvider extends AbstractProvider<Looper> {
  @Override
  public final Looper get() {
    return ExecutorsModule.provideUiThreadLooper();
  }
}
