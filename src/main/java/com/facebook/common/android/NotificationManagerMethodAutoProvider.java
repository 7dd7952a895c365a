/*
 * Provides the NotificationManager: each get looks up the injected Context and passes it to
 * AndroidModule's factory.
 */
package com.facebook.common.android;

import android.app.NotificationManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class NotificationManagerMethodAutoProvider extends AbstractProvider<NotificationManager> {
    @Override
    public final NotificationManager get() {
        return AndroidModule.provideNotificationManager(getInstance(Context.class));
    }
}
