package com.facebook.content.event;

/** An event posted on an FbEventBus; subscribers register for one event class. */
public interface FbEvent {
}
