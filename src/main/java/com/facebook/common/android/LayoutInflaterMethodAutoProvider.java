/*
 * Provides a LayoutInflater: get fetches the Context from the injector, and AndroidModule turns it
 * into the inflater.
 */
package com.facebook.common.android;

import android.content.Context;
import android.view.LayoutInflater;

import com.facebook.inject.AbstractProvider;

public final class LayoutInflaterMethodAutoProvider extends AbstractProvider<LayoutInflater> {
    @Override
    public final LayoutInflater get() {
        return AndroidModule.provideLayoutInflater(getInstance(Context.class));
    }
}
