/*
 * Injection provider for the platform ConnectivityManager that passes the injected Context to
 * AndroidModule's matching factory method.
 */
package com.facebook.common.android;

import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.inject.AbstractProvider;

public final class ConnectivityManagerMethodAutoProvider extends AbstractProvider<ConnectivityManager> {
    @Override
    public final ConnectivityManager get() {
        // Each call looks up the Context again, because this class keeps nothing.
        return AndroidModule.provideConnectivityManager(getInstance(Context.class));
    }
}
