/*
 * Checks that a posted event reaches only the subscribers that are registered for its class and
 * that accept it. It also checks that subscribers unregistered through the list manager stop
 * receiving events and can then be registered again.
 */
package com.facebook.content.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FbEventBusTest {
  static class Ping implements FbEvent {}

  static class Pong implements FbEvent {}

  /**
   * Subscriber records every event it is handed, and wanted fixes its answer to shouldHandleEvent,
   * so two instances of one event type can accept and decline the same post.
   */
  static class Subscriber<E extends FbEvent> extends FbEventSubscriber<E> {
    final Class<E> type;
    final boolean wanted;
    final List<E> received = new ArrayList<>();

    Subscriber(Class<E> type, boolean wanted) {
      this.type = type;
      this.wanted = wanted;
    }

    @Override public boolean shouldHandleEvent(E event) { return wanted; }
    @Override public Class<E> getEventTypeHandled() { return type; }
    @Override public void handleEvent(E event) { received.add(event); }
  }

  @Test
  public void deliversAnEventToTheSubscribersOfItsClassAndDropsClearedOnes() {
    FbEventBus<FbEventSubscriber, FbEvent> bus = new FbEventBus<>();
    Subscriber<Ping> ping = new Subscriber<>(Ping.class, true);
    Subscriber<Ping> declining = new Subscriber<>(Ping.class, false);
    Subscriber<Pong> pong = new Subscriber<>(Pong.class, true);
    FbEventSubscriberListManager manager = new FbEventSubscriberListManager();
    manager.addSubscribers(ping, declining, pong);
    manager.registerAllSubscribersToEventBus(bus);
    // The manager has already registered ping, so registering it again returns false and adds no
    // duplicate.
    assertFalse(bus.register(ping));

    Ping event = new Ping();
    bus.post(event);
    assertEquals(List.of(event), ping.received);
    // declining is registered for Ping but answers false from shouldHandleEvent, so its
    // handleEvent is never called.
    assertTrue(declining.received.isEmpty());
    assertTrue(pong.received.isEmpty());

    // An unregistered subscriber's reference is cleared like a collected one, then dropped.
    manager.unregisterAllSubscribersFromEventBus(bus);
    bus.post(new Ping());
    // The count stays at one because the second Ping reached no subscriber.
    assertEquals(1, ping.received.size());
    // Once ping has been dropped it counts as new again, so register returns true.
    assertTrue(bus.register(ping));
  }
}
