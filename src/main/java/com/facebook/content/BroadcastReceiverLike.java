package com.facebook.content;

/** The receiver that took a broadcast, as handed on to the ActionReceiver that handles it. */
public interface BroadcastReceiverLike {
}
