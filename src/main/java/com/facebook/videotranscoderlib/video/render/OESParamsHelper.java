package com.facebook.videotranscoderlib.video.render;

import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.video.filters.VideoFilterUtil;
import com.facebook.videotranscoderlib.video.util.ClipInfoUtil;

import java.nio.Buffer;

/**
 * This class helps us to set up the vertices and textures for the renderer {@link OESInputRenderer}.
 */
public class OESParamsHelper {

  /**
   * 0.5 is the default pan. updateVertices reads this field, so vertex updates reuse the last pan.
   */
  private float pan = 0.5f;
  private final VideoFilterParams filterParams;

  public OESParamsHelper() {
    filterParams = VideoFilterUtil.createDefaultVideoFilterParams();
    // Defaults are aspect 1.0 and orientation 0 until clip info is set.
    updateVertices(1.0f, 0);
  }

  /**
   * Sets the new {@code clipInfo} meta data.
   *
   * @param clipInfo The clip info meta data
   */
  public void setClipInfo(ClipInfo clipInfo) {
    boolean isImported = ClipInfoUtil.isImported(clipInfo);
    float aspect = clipInfo.getAspectRatio();
    // Imported clips are not rotated.
    int orientation = isImported ? 0 : ClipInfoUtil.getOrientation(clipInfo);
    updateVertices(aspect, orientation);

    // Must follow updateVertices: that call used the previous pan, and this rewrites the surface
    // vertices with the clip's own pan.
    setPan(clipInfo.getPan(), clipInfo.getAspectRatio());
  }

  /**
   * Set clip info meta data.
   * @param clipInfo The clip info meta data.
   */
  public void setMediaExtractorClipInfo(ClipInfo clipInfo) {
    // Unlike setClipInfo, orientation applies even to imported clips, and the pan is left
    // unchanged.
    float aspect = clipInfo.getAspectRatio();
    int orientation = ClipInfoUtil.getOrientation(clipInfo);
    updateVertices(aspect, orientation);
  }

  private void updateVertices(float aspect, int orientation) {
    // put writes from the current position. Resetting it to 0 lets the next put overwrite and lets
    // GL read from the start. The Buffer cast avoids the FloatBuffer.position overload, which is
    // missing on older runtimes.
    filterParams.surfaceVerticesBuffer.put(
        VideoFilterUtil.getSurfaceVertices(aspect, pan));
    ((Buffer) filterParams.surfaceVerticesBuffer).position(0);
    filterParams.textureVerticesBuffer.put(VideoFilterUtil.getTextureVertices(orientation));
    ((Buffer) filterParams.textureVerticesBuffer).position(0);
  }

  /**
   * Position the vertices at the correct vertical position of the displayed
   * video. @param _pan - the normalized position of the displayed video,
   * clamped to the range [0, 1].
   */
  public void setPan(float _pan, float aspect) {
    // Clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
    pan = Math.max(0.0f, Math.min(1.0f, _pan));
    filterParams.surfaceVerticesBuffer.put(
        VideoFilterUtil.getSurfaceVertices(aspect, pan));
    ((Buffer) filterParams.surfaceVerticesBuffer).position(0);
  }

  public VideoFilterParams getFilterParams() {
    return filterParams;
  }
}
