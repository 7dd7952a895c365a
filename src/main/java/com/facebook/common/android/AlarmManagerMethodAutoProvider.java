/*
 * Injection provider for AlarmManager that passes the injected Context to AndroidModule's matching
 * factory method.
 */
package com.facebook.common.android;

import android.app.AlarmManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class AlarmManagerMethodAutoProvider extends AbstractProvider<AlarmManager> {
    @Override
    public final AlarmManager get() {
        // This class keeps no instance; each call delegates again.
        return AndroidModule.provideAlarmManager(getInstance(Context.class));
    }
}
