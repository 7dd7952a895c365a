/*
 * Packs a module id into the upper 16 bits of an int event id and an internal id into the lower 16
 * bits, and splits them back apart. For example, makeEventId(43, 1) gives 2818049.
 */
package com.facebook.quicklog.identifiers;

public class Utils {
    public static short getModuleId(int eventId) {
        return (short) (eventId >> 16);
    }

    public static short getInternalEventId(int eventId) {
        return (short) (eventId & 0xFFFF);
    }

    public static int makeEventId(short moduleId, short internalEventId) {
        return (moduleId << 16) | internalEventId;
    }
}
