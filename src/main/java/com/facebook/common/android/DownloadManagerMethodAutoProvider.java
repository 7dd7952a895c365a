/*
 * Injection provider for DownloadManager that passes the injected Context to AndroidModule's
 * matching factory method.
 */
package com.facebook.common.android;

import android.app.DownloadManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class DownloadManagerMethodAutoProvider extends AbstractProvider<DownloadManager> {
    @Override
    public final DownloadManager get() {
        // The Context is resolved on every get() call, because the provider holds no state.
        return AndroidModule.provideDownloadManager(getInstance(Context.class));
    }
}
