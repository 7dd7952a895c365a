/*
 * Provides the InputMethodManager: get asks the injector for a Context and lets AndroidModule
 * derive the manager from it.
 */
package com.facebook.common.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.facebook.inject.AbstractProvider;

public final class InputMethodManagerMethodAutoProvider extends AbstractProvider<InputMethodManager> {
    @Override
    public final InputMethodManager get() {
        return AndroidModule.provideInputMethodManager(getInstance(Context.class));
    }
}
