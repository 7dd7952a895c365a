/*
 * Injection provider for the text-package ClipboardManager, built by AndroidModule from the
 * injected Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.text.ClipboardManager;

import com.facebook.inject.AbstractProvider;

public final class ClipboardManagerMethodAutoProvider extends AbstractProvider<ClipboardManager> {
    @Override
    public final ClipboardManager get() {
        // Each call resolves the Context again, since no state is kept.
        return AndroidModule.provideClipboardManager(getInstance(Context.class));
    }
}
