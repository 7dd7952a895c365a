/*
 * Injection provider for AudioManager that passes the injected Context to AndroidModule's matching
 * factory method.
 */
package com.facebook.common.android;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.inject.AbstractProvider;

public final class AudioManagerMethodAutoProvider extends AbstractProvider<AudioManager> {
    @Override
    public final AudioManager get() {
        // No instance is cached here; each call delegates again.
        return AndroidModule.provideAudioManager(getInstance(Context.class));
    }
}
