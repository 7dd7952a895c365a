/*
 * Provides the Wi-Fi P2P service, typed only as Object, which AndroidModule builds from the
 * injected Context.
 */
package com.facebook.common.android;

import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class Object_WifiP2pManagerSystemServiceMethodAutoProvider extends AbstractProvider<Object> {
    @Override
    public final Object get() {
        return AndroidModule.provideWifiP2pManagerService(getInstance(Context.class));
    }
}
