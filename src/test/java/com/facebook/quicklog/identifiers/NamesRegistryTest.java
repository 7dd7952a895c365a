/*
 * Registers one module name and one event name in the static NamesRegistry, then looks names up.
 * Registered ids return their names, unregistered ids fall back to a prefix plus the number, and
 * -1 is reported as a placeholder.
 */
package com.facebook.quicklog.identifiers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NamesRegistryTest {
  @Test
  public void namesRegisteredEventsAndFallsBackToNumbers() {
    // The event id is built from module 10 and event 5, so it falls under the module registered
    // below.
    int eventId = Utils.makeEventId((short) 10, (short) 5);
    NamesRegistry.registerModule((short) 10, "feed");
    NamesRegistry.registerEvent(eventId, "FEED_LOAD");

    assertEquals("feed", NamesRegistry.getModuleName((short) 10));
    assertEquals("FEED_LOAD", NamesRegistry.getEventName(eventId));
    // An id with no registered name comes back as EVENT_ followed by its decimal value.
    assertEquals("EVENT_" + (eventId + 1), NamesRegistry.getEventName(eventId + 1));
    assertEquals("MODULE_11", NamesRegistry.getModuleName((short) 11));
    // -1 does not fall back to EVENT_-1 but to the fixed placeholder name.
    assertEquals("PLACEHOLDER_EVENT", NamesRegistry.getEventName(-1));
  }
}
