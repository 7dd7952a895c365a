/*
 * Provides a Service by passing the injected Context to AndroidModule's factory.
 */
package com.facebook.common.android;

import android.app.Service;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class ServiceMethodAutoProvider extends AbstractProvider<Service> {
    @Override
    public final Service get() {
        return AndroidModule.provideService(getInstance(Context.class));
    }
}
