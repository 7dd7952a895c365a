/*
 * Gives the device's Android API level from Build.VERSION.SDK_INT.
 */
package com.facebook.acra;

import android.os.Build;

public final class Compatibility {
    public static int getAPILevel() {
        return Build.VERSION.SDK_INT;
    }
}
