/*
 * Builds the vertex data a VideoFilter draws with: surface quads in clip space, and texture quads
 * in one of the eight orientation ids. Both are wrapped in direct, native-order FloatBuffers
 * inside VideoFilterParams. The filter factories pass a null Context, which the VideoFilter
 * constructor does not keep.
 */
package com.facebook.videotranscoderlib.video.filters;

import com.facebook.videotranscoderlib.filter.Filter;
import com.facebook.videotranscoderlib.video.render.VideoFilterParams;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertices for the quads the filters draw, as a triangle strip: bottom left, bottom right, top
 * left, top right.
 *
 * Orientation ids (CameraUtil, ClipInfo rotation): 0-3 turn the picture 0, 90, 180 or 270 degrees
 * counter-clockwise; 4-7 mirror it left to right first, then turn it the same way.
 */
public class VideoFilterUtil {

  /** Texture corners counter-clockwise from the bottom left. */
  private static final float[] CORNERS = {0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f};
  /** Where each strip vertex sits in CORNERS. */
  private static final int[] STRIP = {0, 1, 3, 2};

  /**
   * The orientation id that turns a picture degrees (a multiple of 90) counter-clockwise and then
   * mirrors it when mirrored: 270 gives 3, mirrored 90 gives 7, mirrored 270 gives 5.
   */
  public static int getRotation(boolean mirrored, int degrees) {
    // Normalises the angle first: -90 gives ((-90 % 360) + 360) % 360 = 270, then 3 quarter turns.
    // Angles that are not multiples of 90 round down, so 100 gives 1.
    int quarterTurns = ((degrees % 360 + 360) % 360) / 90;
    // For mirrored input the turn is reversed: 0 quarter turns give 4, 1 gives (4 - 1) % 4 + 4 =
    // 7, and 3 gives 1 + 4 = 5.
    return mirrored ? (4 - quarterTurns) % 4 + 4 : quarterTurns;
  }

  public static VideoFilter createNormalFilter() {
    return new VideoFilter(null, Filter.NORMAL);
  }

  public static VideoFilter createYUVFilter() {
    return new VideoFilter(null, Filter.YUV);
  }

  /**
   * The whole output covered with the whole texture, upright.
   */
  public static VideoFilterParams createDefaultVideoFilterParams() {
    // Aspect 1 gives the quad from -1 to 1 on both axes, and pan has no effect because halfHeight
    // - 1 is 0.
    return new VideoFilterParams(
        toBuffer(getSurfaceVertices(1.0f, 0.5f)), toBuffer(getTextureVertices(0)));
  }

  public static VideoFilterParams createYuvFilterParams() {
    return createDefaultVideoFilterParams();
  }

  /**
   * A quad that fills the square output with a picture of the given width / height aspect,
   * cropping the longer side. Pan (0..1) moves a tall picture from its top (0) to its bottom (1);
   * a wide one stays centred.
   */
  public static float[] getSurfaceVertices(float aspect, float pan) {
    // Example, tall aspect 0.5: halfWidth 1 and halfHeight 2. Pan 0 gives centerY -1, so y runs
    // from -3 to 1 and the picture's top fills the output. Pan 1 gives y from -1 to 3. Aspect 2
    // gives halfHeight 1, so centerY is 0.
    float halfWidth = Math.max(1f, aspect);
    float halfHeight = Math.max(1f, 1f / aspect);
    float centerY = (2f * pan - 1f) * (halfHeight - 1f);
    return new float[] {
        -halfWidth, centerY - halfHeight,
        halfWidth, centerY - halfHeight,
        -halfWidth, centerY + halfHeight,
        halfWidth, centerY + halfHeight};
  }

  /**
   * Texture coordinates that show the texture in the given orientation id: each output corner
   * samples the corner that the turn brings there, mirrored for ids 4-7.
   */
  public static float[] getTextureVertices(int orientation) {
    float[] vertices = new float[8];
    for (int i = 0; i < 4; i++) {
      // STRIP maps strip slot i to a CORNERS index, and subtracting the turn picks the corner that
      // lands there. Example, orientation 1 at the bottom left: (0 - 1 + 4) % 4 = 3, which samples
      // corner (0, 1).
      int corner = (STRIP[i] - orientation % 4 + 4) % 4;
      float x = CORNERS[2 * corner];
      // For ids 4 to 7, the x of the chosen corner is flipped, so 0 becomes 1 and 1 becomes 0.
      vertices[2 * i] = orientation >= 4 ? 1f - x : x;
      vertices[2 * i + 1] = CORNERS[2 * corner + 1];
    }
    return vertices;
  }

  private static FloatBuffer toBuffer(float[] values) {
    FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    ((Buffer) buffer.put(values)).position(0);
    return buffer;
  }
}
