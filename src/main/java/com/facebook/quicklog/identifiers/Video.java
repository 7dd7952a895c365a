/*
 * Holds event identifiers for this module; their high 16 bits equal MODULE_ID (29 << 16 =
 * 1900544), with internal ids 1 and 2.
 */
package com.facebook.quicklog.identifiers;

public class Video {
    public static final short MODULE_ID = 29;

    public static final int INITIALIZATION = 1900545;
    public static final int CHANNEL_VIDEO_PLAYER = 1900546;
}
