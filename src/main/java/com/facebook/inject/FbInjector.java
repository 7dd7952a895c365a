/*
 * create binds Context, installs the modules and records the injector under the application
 * context, so get can find it from any of that app's contexts. Lookups go through getInstance,
 * which follows alias bindings to their target key. For unscoped bindings it calls the provider;
 * for singletons it caches the first result. getProvider puts that lookup off until each get call.
 */
package com.facebook.inject;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nullable;
import javax.inject.Provider;

/**
 * Resolves the bindings of the installed modules. A key is a type plus an optional qualifier
 * annotation; singleton-scoped bindings are built once and cached. The Context the injector was
 * created with is bound to Context.
 */
public class FbInjector {

  /**
   * Weak keys let an application context that is no longer referenced drop its injector; access is
   * synchronized on the map itself.
   */
  private static final Map<Context, FbInjector> sInjectors = new WeakHashMap<Context, FbInjector>();

  private final Map<Key, Binder.Binding<?>> mBindings = new HashMap<Key, Binder.Binding<?>>();
  private final Map<Key, Object> mSingletons = new HashMap<Key, Object>();

  /**
   * Builds an injector from the given modules and the modules they require, and registers it for
   * the context's application, where {@link #get} finds it.
   */
  @SafeVarargs
  public static FbInjector create(
      final Context context, Class<? extends AbstractLibraryModule>... modules) {
    FbInjector injector = new FbInjector();
    Binder binder = new Binder();
    // Added before any module's bindings, so a module that binds Context.class with bind()
    // replaces it.
    binder.bind(Context.class).toProvider(new Provider<Context>() {
      @Override
      public Context get() {
        return context;
      }
    });
    injector.install(binder, Arrays.asList(modules));
    synchronized (sInjectors) {
      // A second create for the same application replaces the earlier injector for get.
      sInjectors.put(context.getApplicationContext(), injector);
    }
    return injector;
  }

  /** The injector created for this context's application. */
  public static FbInjector get(Context context) {
    synchronized (sInjectors) {
      FbInjector injector = sInjectors.get(context.getApplicationContext());
      if (injector == null) {
        throw new IllegalStateException("No injector was created for " + context);
      }
      return injector;
    }
  }

  private void install(Binder binder, List<Class<? extends AbstractLibraryModule>> modules) {
    Set<Class<?>> installed = new HashSet<Class<?>>();
    Deque<Class<? extends AbstractLibraryModule>> pending =
        new ArrayDeque<Class<? extends AbstractLibraryModule>>(modules);
    while (!pending.isEmpty()) {
      Class<? extends AbstractLibraryModule> module = pending.poll();
      // The set makes sure each module is built once, even if several modules require it or it is
      // passed twice.
      if (installed.add(module)) {
        try {
          Constructor<? extends AbstractLibraryModule> constructor = module.getDeclaredConstructor();
          // Lets modules keep a private no-argument constructor.
          constructor.setAccessible(true);
          constructor.newInstance().configure(binder);
        } catch (ReflectiveOperationException e) {
          throw new IllegalArgumentException("Cannot create module " + module, e);
        }
        // Requirements are queued after the modules already pending, so installation is
        // breadth-first: if A requires B and the caller passes A and C, the order is A, C, then B.
        pending.addAll(binder.requiredModules);
        binder.requiredModules.clear();
      }
    }
    for (Binder.Binding<?> binding : binder.bindings) {
      Key key = new Key(binding.type, binding.qualifier);
      // A default goes in only while its key is still free at its point in the list. bind then
      // bindDefault keeps the bind. bindDefault then bind lets the bind replace it. Two defaults
      // keep the first.
      if (!binding.isDefault || !mBindings.containsKey(key)) {
        mBindings.put(key, binding);
      }
      // Done for every binding, even one skipped above.
      if (binding.provider instanceof AbstractProvider) {
        ((AbstractProvider<?>) binding.provider).setInjector(this);
      }
    }
  }

  public <T> T getInstance(Class<T> type) {
    return getInstance(type, null);
  }

  @SuppressWarnings("unchecked")
  public <T> T getInstance(Class<T> type, @Nullable Class<? extends Annotation> qualifier) {
    Key key = new Key(type, qualifier);
    Binder.Binding<?> binding = mBindings.get(key);
    if (binding == null) {
      throw new IllegalArgumentException("No binding for " + key);
    }
    if (binding.targetType != null) {
      return (T) getInstance(binding.targetType, binding.targetQualifier);
    }
    if (!binding.singleton) {
      return (T) binding.provider.get();
    }
    // The provider runs while the lock is held, so two threads never build the same singleton
    // twice; a null result is not stored, so the provider is asked again next time.
    synchronized (mSingletons) {
      Object instance = mSingletons.get(key);
      if (instance == null) {
        instance = binding.provider.get();
        mSingletons.put(key, instance);
      }
      return (T) instance;
    }
  }

  public <T> Provider<T> getProvider(
      final Class<T> type, @Nullable final Class<? extends Annotation> qualifier) {
    return new Provider<T>() {
      @Override
      public T get() {
        return getInstance(type, qualifier);
      }
    };
  }

  private static final class Key {
    final Class<?> type;
    @Nullable final Class<? extends Annotation> qualifier;

    Key(Class<?> type, @Nullable Class<? extends Annotation> qualifier) {
      this.type = type;
      this.qualifier = qualifier;
    }

    @Override
    public boolean equals(Object o) {
      // Classes are compared by identity, so a key matches exactly and never by subtype.
      return o instanceof Key && ((Key) o).type == type && ((Key) o).qualifier == qualifier;
    }

    @Override
    public int hashCode() {
      return type.hashCode() * 31 + (qualifier == null ? 0 : qualifier.hashCode());
    }

    @Override
    public String toString() {
      return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
  }
}
