/*
 * Supplies a FragmentActivity by passing the injected Context to AndroidModule's factory,
 * repeating both steps on each get.
 */
package com.facebook.common.android;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.facebook.inject.AbstractProvider;

public final class FragmentActivityMethodAutoProvider extends AbstractProvider<FragmentActivity> {
    @Override
    public final FragmentActivity get() {
        return AndroidModule.provideFragmentActivity(getInstance(Context.class));
    }
}
