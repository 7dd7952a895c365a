package com.facebook.videotranscoderlib.video.render;

import java.nio.FloatBuffer;

/**
 * The buffers are stored as given, not copied. OESParamsHelper rewrites them in place, so every
 * holder sees the changes.
 */
public class VideoFilterParams {
  /** Contains the surface vertex coordinates. */
  public final FloatBuffer surfaceVerticesBuffer;

  /** Contains the coordinates to map the texture. */
  public final FloatBuffer textureVerticesBuffer;

  public VideoFilterParams(FloatBuffer surface, FloatBuffer texture) {
    surfaceVerticesBuffer = surface;
    textureVerticesBuffer = texture;
  }
}
