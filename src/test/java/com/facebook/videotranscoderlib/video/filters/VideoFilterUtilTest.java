/*
 * Checks the rotation and vertex helpers for video filters. getRotation maps a file's rotation,
 * front-facing or not, to a camera orientation id. getTextureVertices gives texture corners for a
 * rotation id, and getSurfaceVertices crops by aspect ratio and pan. OESParamsHelper is then
 * checked to turn the texture by the clip's rotation when the clip is set as a media-extractor
 * clip, and by its camera when it is set as a plain clip. Cameras are registered through
 * Robolectric's ShadowCamera.
 */
package com.facebook.videotranscoderlib.video.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Camera;

import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.util.CameraUtil;
import com.facebook.videotranscoderlib.video.render.OESParamsHelper;

import java.nio.FloatBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFilterUtilTest {
  /**
   * Four x,y texture corners: (0,0), (1,0), (0,1), (1,1).
   */
  private static final float[] UPRIGHT = {0, 0, 1, 0, 0, 1, 1, 1};
  /**
   * The same corners in another order, so the image is turned a quarter turn.
   */
  private static final float[] CLOCKWISE = {1, 0, 1, 1, 0, 0, 0, 1};

  private static void addCamera(int id, int facing, int orientation) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = facing;
    info.orientation = orientation;
    ShadowCamera.addCameraInfo(id, info);
  }

  private static float[] read(FloatBuffer buffer) {
    float[] values = new float[8];
    // get advances the buffer's position by eight, so it is reset to 0 for later reads.
    buffer.get(values).position(0);
    return values;
  }

  @Test
  public void fileRotationGivesTheCameraOrientationIdAndTurnsTheTexture() {
    // A portrait recording is stored landscape with the sensor's rotation; the transcoder adds 180.
    addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    // With the 180 offset, a back-camera file at 270 maps like a sensor at 270 - 180 = 90, and a
    // front-camera file at 90 maps like one at 90 + 180 = 270.
    assertEquals(CameraUtil.getOrientationForCameraId(0), VideoFilterUtil.getRotation(false, 270));
    assertEquals(CameraUtil.getOrientationForCameraId(1), VideoFilterUtil.getRotation(true, 90));
    assertEquals(4, VideoFilterUtil.getRotation(true, 0));
    assertEquals(1, VideoFilterUtil.getRotation(false, -270));
    // Id 7 gives UPRIGHT with each pair's x and y swapped.
    assertArrayEquals(new float[] {0, 0, 0, 1, 1, 0, 1, 1}, VideoFilterUtil.getTextureVertices(7), 0f);
  }

  @Test
  public void surfaceVerticesCropTheLongerSideAtThePan() {
    // At aspect 0.5 the quad is 2 / 0.5 = 4 units tall, and pan 0 keeps its top at 1, so y runs
    // from -3 to 1.
    assertArrayEquals(new float[] {-1, -3, 1, -3, -1, 1, 1, 1},
        VideoFilterUtil.getSurfaceVertices(0.5f, 0f), 0f);
    // At aspect 2 the quad is 4 units wide and centred, and the pan of 0.2 leaves x at -2 to 2.
    assertArrayEquals(new float[] {-2, -1, 2, -1, -2, 1, 2, 1},
        VideoFilterUtil.getSurfaceVertices(2f, 0.2f), 0f);
  }

  @Test
  public void importedClipsTurnByTheirRotationAndRecordedOnesByTheirCamera() {
    addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
    // Camera -1 marks a clip without a camera, and its rotation id comes from a back-camera file
    // at 270.
    ClipInfo clip = new ClipInfo().setCameraId(-1).setRotation(VideoFilterUtil.getRotation(false, 270));
    // A portrait clip; 720 / 1280 = 0.5625 is the aspect the surface check expects.
    clip.setDimensions(720, 1280);
    OESParamsHelper helper = new OESParamsHelper();

    // As a media-extractor clip, the stored rotation decides the turn, so the texture comes out
    // CLOCKWISE.
    helper.setMediaExtractorClipInfo(clip);
    assertArrayEquals(CLOCKWISE, read(helper.getFilterParams().textureVerticesBuffer), 0f);
    assertArrayEquals(VideoFilterUtil.getSurfaceVertices(0.5625f, 0.5f),
        read(helper.getFilterParams().surfaceVerticesBuffer), 0f);
    // Set as a plain clip with camera -1, the texture stays UPRIGHT whatever the rotation.
    helper.setClipInfo(clip);
    assertArrayEquals(UPRIGHT, read(helper.getFilterParams().textureVerticesBuffer), 0f);

    // Camera 0, the back camera at 90, turns the texture CLOCKWISE even with rotation 0.
    helper.setClipInfo(clip.setCameraId(0).setRotation(0));
    assertArrayEquals(CLOCKWISE, read(helper.getFilterParams().textureVerticesBuffer), 0f);
  }
}
