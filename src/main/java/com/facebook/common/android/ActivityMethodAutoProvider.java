/*
 * Injection provider for the Activity that AndroidModule derives from the injected Context.
 */
package com.facebook.common.android;

import android.app.Activity;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class ActivityMethodAutoProvider extends AbstractProvider<Activity> {
    @Override
    public final Activity get() {
        // The Context is looked up on every call.
        return AndroidModule.provideActivity(getInstance(Context.class));
    }
}
