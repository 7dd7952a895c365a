/*
 * Provides the WindowManager by handing the injector's Context to AndroidModule.
 */
package com.facebook.common.android;

import android.content.Context;
import android.view.WindowManager;

import com.facebook.inject.AbstractProvider;

public final class WindowManagerMethodAutoProvider extends AbstractProvider<WindowManager> {
    @Override
    public final WindowManager get() {
        return AndroidModule.provideWindowManager(getInstance(Context.class));
    }
}
