/*
 * Provides the SearchManager: get fetches the Context from the injector, and AndroidModule returns
 * the manager for it.
 */
package com.facebook.common.android;

import android.app.SearchManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class SearchManagerMethodAutoProvider extends AbstractProvider<SearchManager> {
    @Override
    public final SearchManager get() {
        return AndroidModule.provideSearchManager(getInstance(Context.class));
    }
}
