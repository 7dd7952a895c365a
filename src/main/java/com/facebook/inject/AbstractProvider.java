/*
 * Holds the injector handed over at install, so a provider's get() can resolve other keys.
 */
package com.facebook.inject;

import java.lang.annotation.Annotation;

import javax.inject.Provider;

/**
 * Base of the providers that bindings name. get() builds the value and asks the injector that
 * installed this provider for what it needs.
 */
public abstract class AbstractProvider<T> implements Provider<T> {

  /**
   * Null until FbInjector.install or bindAssistedProvider sets it; the getters below throw
   * NullPointerException if called earlier.
   */
  FbInjector mInjector;

  final void setInjector(FbInjector injector) {
    mInjector = injector;
  }

  protected <S> S getInstance(Class<S> type) {
    return mInjector.getInstance(type);
  }

  protected <S> S getInstance(Class<S> type, Class<? extends Annotation> qualifier) {
    return mInjector.getInstance(type, qualifier);
  }

  /**
   * The returned provider resolves the binding on each get(), so a caller reads the current value
   * whenever it needs it.
   */
  protected <S> Provider<S> getProvider(Class<S> type, Class<? extends Annotation> qualifier) {
    return mInjector.getProvider(type, qualifier);
  }
}
