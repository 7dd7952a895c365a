package com.facebook.videotranscoderlib.video.mediacodec.render;

/**
 * What draws the frames a SurfaceFrameListener waits for.
 */
interface FrameRenderer {
}
