/*
 * Holds the event identifier for this module; its high 16 bits equal MODULE_ID (43 << 16 =
 * 2818048, plus 1).
 */
package com.facebook.quicklog.identifiers;

public class Typeface {
    public static final short MODULE_ID = 43;

    public static final int FORCED_TYPEFACE_OVERRIDE = 2818049;
}
