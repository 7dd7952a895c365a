package com.facebook.content.event;

/**
 * Base class for an object that is notified of any event(s) received.
 */
public abstract class FbEventSubscriber<T extends FbEvent> {
  /**
   * Whether this subscriber should handle an event.
   *
   * The subscriber will not be notified of the event if {@link #shouldHandleEvent}
   * returns false.
   *
   * The default implementation always returns true.
   */
  public boolean shouldHandleEvent(T event) {
    // Called on every posted event of the handled type, just before handleEvent.
    return true;
  }

  /**
   * @return class type of the FbEvents this object handles.
   */
  public abstract Class<T> getEventTypeHandled();

  /**
   * Handle the fb event posted on an event bus.
   *
   * @param event - any object which is of the type this object has declared via
   *         {@link #getEventTypeHandled()}
   */
  public abstract void handleEvent(T event);
}
