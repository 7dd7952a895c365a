/*
 * Each get looks up the injected Context and hands it to AndroidModule to build a Geocoder.
 */
package com.facebook.common.android;

import android.content.Context;
import android.location.Geocoder;

import com.facebook.inject.AbstractProvider;

public final class GeocoderMethodAutoProvider extends AbstractProvider<Geocoder> {
    @Override
    public final Geocoder get() {
        return AndroidModule.provideGeocoder(getInstance(Context.class));
    }
}
