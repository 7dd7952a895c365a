/*
 * Injection provider for ActivityManager that hands the injected Context to AndroidModule's
 * matching factory method.
 */
package com.facebook.common.android;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class ActivityManagerMethodAutoProvider extends AbstractProvider<ActivityManager> {
    @Override
    public final ActivityManager get() {
        // Nothing is cached here; each call delegates again.
        return AndroidModule.provideActivityManager(getInstance(Context.class));
    }
}
