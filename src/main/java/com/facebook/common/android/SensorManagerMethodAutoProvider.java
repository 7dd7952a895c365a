/*
 * Provides the SensorManager, which AndroidModule builds from whatever Context the injector
 * supplies on each get.
 */
package com.facebook.common.android;

import android.content.Context;
import android.hardware.SensorManager;

import com.facebook.inject.AbstractProvider;

public final class SensorManagerMethodAutoProvider extends AbstractProvider<SensorManager> {
    @Override
    public final SensorManager get() {
        return AndroidModule.provideSensorManager(getInstance(Context.class));
    }
}
