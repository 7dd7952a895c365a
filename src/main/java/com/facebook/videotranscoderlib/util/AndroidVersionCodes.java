/*
 * Names Android API level 21 as a compile-time int constant.
 */
package com.facebook.videotranscoderlib.util;

public final class AndroidVersionCodes {
    public static final int LOLLIPOP = 21;
}
