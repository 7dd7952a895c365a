package com.facebook.content.event;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

/**
 * An object that manages a list of {@link FbEventSubscriber}s, so that all of them can be
 * registered with, or unregistered from, an {@link FbEventBus} at once.
 */
public class FbEventSubscriberListManager {

  /**
   * Created lazily on the first non-null add, so null means nothing was ever added.
   */
  private List<FbEventSubscriber> subscribers;

  @Inject
  public FbEventSubscriberListManager() {
     
  }

  /**
   * Adds a subscriber to the list of subscribers, if it isn't already there.
   * @return True if the subscriber was successfully added to the list.
   */
  public boolean addSubscriber(FbEventSubscriber subscriber) {
    boolean wasAdded = false;

    // Null subscribers are ignored and reported as not added.
    if (subscriber != null) {
      if (subscribers == null) {
        subscribers = Lists.newArrayList();
      }

      // First, check if the new subscriber is already in the list
      int count = subscribers.size();
      for (int i = 0; i < count; i++) {
        FbEventSubscriber current = subscribers.get(i);
        // Identity comparison, matching how the bus detects duplicates.
        if (current == subscriber) {
          // We found the new subscriber, so we're done, just return
          return false;
        }
      }

      // We didn't find it, so add the new subscriber to the end of the list
      wasAdded = subscribers.add(subscriber);
    }

    return wasAdded;
  }

  /**
   * Removes a subscriber from this list.
   *
   * @param subscriber The subscriber to remove
   * @return True if the subscriber was found and removed
   */
  public boolean removeSubscriber(FbEventSubscriber subscriber) {
    // No list? No subscriber!
    if (subscribers == null) {
      return false;
    }

    // Find the subscriber and remove it!
    int count = subscribers.size();
    for (int i = 0; i < count; i++) {
      FbEventSubscriber current = subscribers.get(i);
      // Only the first match is removed; the list never holds duplicates.
      if (current == subscriber) {
        subscribers.remove(i);
        return true;
      }
    }

    return false;
  }

  /**
   * Adds several subscribers to the list of subscribers.
   */
  public void addSubscribers(FbEventSubscriber... subscribers) {
    for (FbEventSubscriber subscriber : subscribers) {
      addSubscriber(subscriber);
    }
  }

  /**
   * Removes several subscribers from the list of subscribers.
   */
  public void removeSubscribers(FbEventSubscriber... subscribers) {
    for (FbEventSubscriber subscriber : subscribers) {
      removeSubscriber(subscriber);
    }
  }

  /**
   * Registers all the subscribers in this list with the given FbEventBus.
   */
  public void registerAllSubscribersToEventBus(FbEventBus eventBus) {
    // A null bus is tolerated while the list is still unset, and is checked only after that.
    if (subscribers == null) {
      return;
    }

    Preconditions.checkNotNull(eventBus);

    int count = subscribers.size();
    for (int i = 0; i < count; i++) {
      // Return values are ignored; subscribers already on the bus are left as they are.
      eventBus.register(subscribers.get(i));
    }
  }

  /**
   * Unregisters all the subscribers in this list from the given FbEventBus.
   */
  public void unregisterAllSubscribersFromEventBus(FbEventBus eventBus) {
    if (subscribers == null) {
      return;
    }
    Preconditions.checkNotNull(eventBus);

    int count = subscribers.size();
    for (int i = 0; i < count; i++) {
      // The bus clears these references and drops them on its next register or post.
      eventBus.unregister(subscribers.get(i));
    }
  }

}
