/*
 * Provides the support library's LocalBroadcastManager, separate from FbLocalBroadcastManager,
 * which AndroidModule builds from the injected Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.inject.AbstractProvider;

public final class LocalBroadcastManagerMethodAutoProvider extends AbstractProvider<LocalBroadcastManager> {
    @Override
    public final LocalBroadcastManager get() {
        return AndroidModule.provideLocalBroadcastManager(getInstance(Context.class));
    }
}
