/*
 * Provides the PackageManager, which AndroidModule derives from the Context the injector supplies.
 */
package com.facebook.common.android;

import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.inject.AbstractProvider;

public final class PackageManagerMethodAutoProvider extends AbstractProvider<PackageManager> {
    @Override
    public final PackageManager get() {
        return AndroidModule.providePackageManager(getInstance(Context.class));
    }
}
