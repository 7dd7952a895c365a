/*
 * Supplies the non-UI-thread ListeningScheduledExecutorService by passing the Looper bound under
 * ForNonUiThread to ExecutorsModule, which builds the executor around that Looper.
 */
package com.facebook.common.executors;

import android.os.Looper;

import com.facebook.inject.AbstractProvider;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class ListeningScheduledExecutorService_ForNonUiThreadMethodAutoProvider extends AbstractProvider<ListeningScheduledExecutorService> {
  @Override
  public final ListeningScheduledExecutorService get() {
    return ExecutorsModule.provideNonUiThreadExecutorService(getInstance(Looper.class, ForNonUiThread.class));
  }
}
