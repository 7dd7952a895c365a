/*
 * Provides a MediaPlayer from AndroidModule, with no injected dependencies.
 */
package com.facebook.common.android;

import android.media.MediaPlayer;

import com.facebook.inject.AbstractProvider;

public final class MediaPlayerMethodAutoProvider extends AbstractProvider<MediaPlayer> {
    @Override
    public final MediaPlayer get() {
        return AndroidModule.provideMediaPlayer();
    }
}
