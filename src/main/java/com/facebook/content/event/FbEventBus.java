package com.facebook.content.event;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * An event bus that allows events to be passed from publishers to subscribers. Subscribers
 * are held weakly and may decline an event via {@link FbEventSubscriber#shouldHandleEvent}.
 */
public class FbEventBus<T extends FbEventSubscriber, E extends FbEvent> {
  /**
   * Keyed by the exact event class; post() looks up event.getClass(), so subclasses of a
   * registered type are not delivered.
   */
  private final Map<Class<E>, List<WeakReference<T>>> mSubscribersByType = Maps.newHashMap();

  /**
   * Register an object to receive the events which are posted to this bus.
   */
  public synchronized boolean register(T subscriber) {
    boolean isRegistered = false;

    if (subscriber != null) {
      // A subscriber is filed only under the single type it declares.
      Class eventTypeHandled = subscriber.getEventTypeHandled();
      if (mSubscribersByType.get(eventTypeHandled) == null) {
        List<WeakReference<T>> subscribers = Lists.newArrayList();
        mSubscribersByType.put(eventTypeHandled, subscribers);
      }

      List<WeakReference<T>> subscribers = mSubscribersByType.get(eventTypeHandled);

      // Cleanup null references, and figure out if we're already registered
      compactList(subscribers);
      int n = subscribers.size();
      for (int i = 0; i < n; i++) {
        WeakReference<T> reference = subscribers.get(i);
        // Identity comparison: an equal but distinct subscriber is registered separately.
        if (reference.get() == subscriber) {
          // We're already registered, so abort!
          return false;
        }
      }

      // We're not already registered, so add this subscriber!
      WeakReference<T> reference = new WeakReference<T>(subscriber);
      isRegistered = subscribers.add(reference);
    }

    // False for a null subscriber or one already registered.
    return isRegistered;
  }

  /**
   * Un-register an object from FbEvents, if the object was not previously registered, return false.
   */
  public synchronized boolean unregister(@Nullable T subscriber) {
    if (subscriber == null) {
      return false;
    }

    boolean isUnregistered = false;
    List<WeakReference<T>> subscribers = mSubscribersByType.get(subscriber.getEventTypeHandled());
    if (subscribers != null) {
      int n = subscribers.size();
      for (int i = 0; i < n; i++) {
        WeakReference<T> reference = subscribers.get(i);
        if (reference.get() == subscriber) {
          // Clear this reference, but don't remove it; it'll be cleaned up on the next register or post
          subscribers.get(i).clear();
          isUnregistered = true;
          break;
        }
      }
    }

    return isUnregistered;
  }

  /**
   * Dispatch an event to the registered subscribers.
   */
  public void post(E event) {
    List<WeakReference<T>> subscribers;
    synchronized (this) {
      if (mSubscribersByType == null) {
        return;
      }

      // Also returns here when no subscriber ever registered for this exact class.
      subscribers = mSubscribersByType.get(event.getClass());

      if (subscribers == null) {
        return;
      }

      compactList(subscribers);

      if (subscribers.isEmpty()) {
        return;
      }

      // Dispatch runs on a copy outside the lock, so handlers may register or unregister without
      // changing the list being walked.
      subscribers = ImmutableList.copyOf(subscribers);
    }

    int n = subscribers.size();
    for (int i = 0; i < n; i++) {
      FbEventSubscriber subscriber = subscribers.get(i).get();

      // Referents may be collected or cleared after the copy, so each one is checked again.
      if (subscriber != null && subscriber.shouldHandleEvent(event)) {
        subscriber.handleEvent(event);
      }
    }
  }

  /**
   * Clears the subscribers for a specific type of event.
   */
  public synchronized void clearEventSubscribers(Class<? extends E> eventType) {
    if (mSubscribersByType != null) {
      List<WeakReference<T>> subscribers = mSubscribersByType.get(eventType);
      if (subscribers != null) {
        // Empties the list but keeps its map entry; later registrations reuse it.
        subscribers.clear();
      }
    }
  }

  /**
   * Clear out blank references in the list.
   *
   * @param list - WeakReferences to subscribers.
   */
  @VisibleForTesting
  private static <R extends WeakReference<?>> void compactList(List<R> list) {
    if (list == null) {
      return;
    }
    int used = 0;
    for (int i = 0; i < list.size(); i++) {
      R ref = list.get(i);
      if (ref.get() != null) {
        // We'll overwrite positions, but that's okay because we already cached it
        list.set(used, ref);
        used++;
      }
    }

    // Now we need to remove any items after "used"
    for (int i = list.size() - 1; i >= used; i--) {
      list.remove(i);
    }
  }
}
