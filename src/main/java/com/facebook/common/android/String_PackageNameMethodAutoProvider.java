/*
 * Provides the package name String, which AndroidModule derives from the injected Context.
 */
package com.facebook.common.android;

import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class String_PackageNameMethodAutoProvider extends AbstractProvider<String> {
    @Override
    public final String get() {
        return AndroidModule.providePackageName(getInstance(Context.class));
    }
}
