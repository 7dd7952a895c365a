/*
 * Provides the Vibrator, which AndroidModule builds from the injector's Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.os.Vibrator;

import com.facebook.inject.AbstractProvider;

public final class VibratorMethodAutoProvider extends AbstractProvider<Vibrator> {
    @Override
    public final Vibrator get() {
        return AndroidModule.provideVibrator(getInstance(Context.class));
    }
}
