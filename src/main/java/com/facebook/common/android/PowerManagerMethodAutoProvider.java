/*
 * Provides the PowerManager by giving AndroidModule the injector's Context on each get call.
 */
package com.facebook.common.android;

import android.content.Context;
import android.os.PowerManager;

import com.facebook.inject.AbstractProvider;

public final class PowerManagerMethodAutoProvider extends AbstractProvider<PowerManager> {
    @Override
    public final PowerManager get() {
        return AndroidModule.providePowerManager(getInstance(Context.class));
    }
}
