/*
 * Provides the KeyguardManager by handing the injector's Context to AndroidModule on every get
 * call.
 */
package com.facebook.common.android;

import android.app.KeyguardManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class KeyguardManagerMethodAutoProvider extends AbstractProvider<KeyguardManager> {
    @Override
    public final KeyguardManager get() {
        return AndroidModule.provideKeyguardManager(getInstance(Context.class));
    }
}
