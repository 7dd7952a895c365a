package com.facebook.reel.ui.video;

/**
 * The looks of a {@link VideoView}: INITIAL before its first state, BLURRED thumbnail, READY
 * (clear thumbnail or frames) and LOADING (clear thumbnail with the progress indicator).
 */
public class VideoDisplayState {
    public static final int INITIAL = 0;
    public static final int BLURRED = 1;
    public static final int READY = 2;
    public static final int LOADING = 3;
}
