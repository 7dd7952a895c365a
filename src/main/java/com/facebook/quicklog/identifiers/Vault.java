/*
 * Holds the event identifier for this module; its high 16 bits equal MODULE_ID (58 << 16 =
 * 3801088, plus 1).
 */
package com.facebook.quicklog.identifiers;

public class Vault {
    public static final short MODULE_ID = 58;

    public static final int PERF_TIME_TO_GET_SYNCED_PHOTO_HASH_TO_FBID = 3801089;
}
