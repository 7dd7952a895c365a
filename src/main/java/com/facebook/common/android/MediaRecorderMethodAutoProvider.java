/*
 * Provides a MediaRecorder straight from AndroidModule; get asks the injector for nothing.
 */
package com.facebook.common.android;

import android.media.MediaRecorder;

import com.facebook.inject.AbstractProvider;

public final class MediaRecorderMethodAutoProvider extends AbstractProvider<MediaRecorder> {
    @Override
    public final MediaRecorder get() {
        return AndroidModule.provideMediaRecorder();
    }
}
