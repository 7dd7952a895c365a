/*
 * Base that every installable module extends; the injector supplies the binder just before calling
 * the subclass's configure.
 */
package com.facebook.inject;

/**
 * A module adds its bindings to the binder in configure(). The injector creates each module once
 * through its no-argument constructor.
 */
public abstract class AbstractLibraryModule {

  private Binder mBinder;

  protected abstract void configure();

  protected Binder getBinder() {
    return mBinder;
  }

  final void configure(Binder binder) {
    mBinder = binder;
    configure();
  }
}
