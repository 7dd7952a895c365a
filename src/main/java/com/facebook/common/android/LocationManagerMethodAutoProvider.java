/*
 * Provides the LocationManager by passing the injector's Context to AndroidModule each time get
 * runs.
 */
package com.facebook.common.android;

import android.content.Context;
import android.location.LocationManager;

import com.facebook.inject.AbstractProvider;

public final class LocationManagerMethodAutoProvider extends AbstractProvider<LocationManager> {
    @Override
    public final LocationManager get() {
        return AndroidModule.provideLocationManager(getInstance(Context.class));
    }
}
