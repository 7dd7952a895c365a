/*
 * Injection provider for ContentResolver, obtained by AndroidModule from the injected Context.
 */
package com.facebook.common.android;

import android.content.ContentResolver;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class ContentResolverMethodAutoProvider extends AbstractProvider<ContentResolver> {
    @Override
    public final ContentResolver get() {
        // This class caches nothing, so each call fetches the Context and delegates again.
        return AndroidModule.provideContentResolver(getInstance(Context.class));
    }
}
