/*
 * Registers one singleton-scoped MonotonicClock whose now() reads SystemClock.elapsedRealtime. The
 * provider is asked only once per injector, so every injection site shares the same clock object.
 */
package com.facebook.common.time;

import android.os.SystemClock;

import com.facebook.inject.AbstractLibraryModule;
import com.facebook.inject.InjectorModule;

import javax.inject.Provider;
import javax.inject.Singleton;

/** Binds MonotonicClock to the time since boot, which keeps counting while the device sleeps. */
@InjectorModule
public class TimeModule extends AbstractLibraryModule {

  @Override
  protected void configure() {
    getBinder().bind(MonotonicClock.class).toProvider(new Provider<MonotonicClock>() {
      @Override
      public MonotonicClock get() {
        return new MonotonicClock() {
          @Override
          public long now() {
            return SystemClock.elapsedRealtime();
          }
        };
      }
    }).in(Singleton.class);
  }
}
