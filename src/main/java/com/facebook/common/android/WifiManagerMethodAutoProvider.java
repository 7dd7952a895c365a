/*
 * Provides the WifiManager; AndroidModule derives it from the injected Context on each get call.
 */
package com.facebook.common.android;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.facebook.inject.AbstractProvider;

public final class WifiManagerMethodAutoProvider extends AbstractProvider<WifiManager> {
    @Override
    public final WifiManager get() {
        return AndroidModule.provideWifiManager(getInstance(Context.class));
    }
}
