/*
 * Injector provider: get fetches the Context from the injector and returns AndroidModule's
 * FbLocalBroadcastManager for it, on every call.
 */
package com.facebook.common.android;

import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class FbLocalBroadcastManagerMethodAutoProvider extends AbstractProvider<FbLocalBroadcastManager> {
    @Override
    public final FbLocalBroadcastManager get() {
        return AndroidModule.provideFbLocalBroadcastManager(getInstance(Context.class));
    }
}
