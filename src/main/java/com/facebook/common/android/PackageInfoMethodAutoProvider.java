/*
 * Provides PackageInfo from two injected values, the PackageManager and the Context. Both are
 * looked up again on every get before AndroidModule combines them.
 */
package com.facebook.common.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.inject.AbstractProvider;

public final class PackageInfoMethodAutoProvider extends AbstractProvider<PackageInfo> {
    @Override
    public final PackageInfo get() {
        return AndroidModule.providePackageInfo(getInstance(PackageManager.class), getInstance(Context.class));
    }
}
