/*
 * Injection provider for ApplicationInfo that AndroidModule derives from the injected Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.inject.AbstractProvider;

public final class ApplicationInfoMethodAutoProvider extends AbstractProvider<ApplicationInfo> {
    @Override
    public final ApplicationInfo get() {
        // Each call looks up the Context again, because the provider holds no fields.
        return AndroidModule.provideApplicationInfo(getInstance(Context.class));
    }
}
