/*
 * Provides the app Resources, which AndroidModule derives from the injected Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.inject.AbstractProvider;

public final class ResourcesMethodAutoProvider extends AbstractProvider<Resources> {
    @Override
    public final Resources get() {
        return AndroidModule.provideResources(getInstance(Context.class));
    }
}
