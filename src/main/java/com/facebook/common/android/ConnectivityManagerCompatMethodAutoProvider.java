/*
 * Injection provider for ConnectivityManagerCompat, built by AndroidModule.
 */
package com.facebook.common.android;

import android.support.v4.net.ConnectivityManagerCompat;

import com.facebook.inject.AbstractProvider;

public final class ConnectivityManagerCompatMethodAutoProvider extends AbstractProvider<ConnectivityManagerCompat> {
    @Override
    public final ConnectivityManagerCompat get() {
        // Unlike the other providers here, this one takes no Context, so get() makes no injector
        // lookup.
        return AndroidModule.provideConnectivityManagerCompat();
    }
}
