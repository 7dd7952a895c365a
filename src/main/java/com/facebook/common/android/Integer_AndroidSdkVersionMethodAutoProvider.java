/*
 * Provides the SDK version Integer from AndroidModule; it needs nothing from the injector.
 */
package com.facebook.common.android;

import com.facebook.inject.AbstractProvider;

public final class Integer_AndroidSdkVersionMethodAutoProvider extends AbstractProvider<Integer> {
    @Override
    public final Integer get() {
        return AndroidModule.provideAndroidSdkVersion();
    }
}
