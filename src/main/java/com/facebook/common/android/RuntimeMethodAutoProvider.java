/*
 * Provides the Runtime from AndroidModule without consulting the injector.
 */
package com.facebook.common.android;

import com.facebook.inject.AbstractProvider;

public final class RuntimeMethodAutoProvider extends AbstractProvider<Runtime> {
    @Override
    public final Runtime get() {
        return AndroidModule.provideRuntime();
    }
}
