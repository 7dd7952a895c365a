/*
 * Records bindings and required modules in lists that FbInjector.install reads after running each
 * module's configure. bind and bindDefault return a mutable Binding, which the caller then
 * finishes with annotatedWith, to, toProvider or in.
 */
package com.facebook.inject;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Collects the bindings of the modules an injector installs. A binding maps a type, with an
 * optional qualifier annotation, to a provider or to another binding's key.
 */
public class Binder {

  /**
   * Kept in call order; install walks it from front to back, so when two plain bindings share a
   * key the later one wins.
   */
  final List<Binding<?>> bindings = new ArrayList<Binding<?>>();
  /**
   * install drains this after each module configures and then clears it, so each module's
   * requirements are queued once.
   */
  final List<Class<? extends AbstractLibraryModule>> requiredModules =
      new ArrayList<Class<? extends AbstractLibraryModule>>();

  /** Installs the named module too; each module is installed once per injector. */
  public void require(Class<? extends AbstractLibraryModule> module) {
    requiredModules.add(module);
  }

  public <T> Binding<T> bind(Class<T> type) {
    Binding<T> binding = new Binding<T>(type, false);
    bindings.add(binding);
    return binding;
  }

  /** A default binding applies only while no module binds the same key with bind(). */
  public <T> Binding<T> bindDefault(Class<T> type) {
    Binding<T> binding = new Binding<T>(type, true);
    bindings.add(binding);
    return binding;
  }

  /**
   * Binds a provider class to itself: each injection creates one through its no-argument
   * constructor and hands it this injector, so its get() can build values on demand.
   */
  public <T extends AbstractProvider<?>> void bindAssistedProvider(final Class<T> type) {
    // The outer provider is an AbstractProvider, so install sets its mInjector, and each new
    // provider then receives that injector.
    bind(type).toProvider(new AbstractProvider<T>() {
      @Override
      public T get() {
        try {
          // Needs an accessible no-argument constructor; a missing or failing one surfaces as a
          // RuntimeException at injection time.
          T provider = type.getDeclaredConstructor().newInstance();
          provider.setInjector(mInjector);
          return provider;
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e);
        }
      }
    });
  }

  public static final class Binding<T> {
    final Class<T> type;
    final boolean isDefault;
    @Nullable Class<? extends Annotation> qualifier;
    /**
     * A binding needs either a provider or a target type; the target is checked first, so an alias
     * ignores any provider.
     */
    @Nullable Provider<? extends T> provider;
    @Nullable Class<?> targetType;
    @Nullable Class<? extends Annotation> targetQualifier;
    boolean singleton;

    Binding(Class<T> type, boolean isDefault) {
      this.type = type;
      this.isDefault = isDefault;
    }

    public Binding<T> annotatedWith(Class<? extends Annotation> qualifier) {
      this.qualifier = qualifier;
      return this;
    }

    /** Makes this key an alias: it resolves through the target key's binding. */
    public Binding<T> to(Class<? extends T> target) {
      return to(target, null);
    }

    public Binding<T> to(Class<? extends T> target, @Nullable Class<? extends Annotation> qualifier) {
      this.targetType = target;
      this.targetQualifier = qualifier;
      return this;
    }

    public Binding<T> toProvider(Provider<? extends T> provider) {
      this.provider = provider;
      return this;
    }

    /** Singleton scope keeps the first value for the life of the injector. */
    public Binding<T> in(Class<? extends Annotation> scope) {
      // Any scope other than Singleton leaves the binding unscoped, so it creates a value on each
      // request.
      this.singleton = scope == Singleton.class;
      return this;
    }
  }
}
