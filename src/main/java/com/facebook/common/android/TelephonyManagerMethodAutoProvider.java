/*
 * Provides the TelephonyManager: each get looks up the Context and lets AndroidModule produce the
 * manager.
 */
package com.facebook.common.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.inject.AbstractProvider;

public final class TelephonyManagerMethodAutoProvider extends AbstractProvider<TelephonyManager> {
    @Override
    public final TelephonyManager get() {
        return AndroidModule.provideTelephonyManager(getInstance(Context.class));
    }
}
