/*
 * Runs CameraPreviewView against Robolectric's camera shadows. There is a back sensor at 90
 * degrees and a front one at 270, and the view is 1000 by 1000 pixels. The library does its camera
 * work on its own thread and posts results to the main looper, so each test triggers an action,
 * polls with await while idling the looper, and reads the ordered results list filled by Recorder.
 * CameraDevice is a process-wide singleton, so setUp resets its facing and tearDown waits until
 * its camera has been released.
 */
package com.facebook.optic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreviewViewTest {
  /**
   * This is the same singleton the view uses, so camera, facing and recorder state carry from one
   * test to the next unless they are reset.
   */
  private final CameraDevice device = CameraDevice.getInstance();
  /**
   * Every callback appends here in arrival order, and the assertions index into it by position.
   */
  private final List<Object> results = new ArrayList<>();
  private final Recorder recorder = new Recorder();
  private Activity activity;
  private CameraPreviewView view;

  /** Collects what the library reports, in order. */
  private class Recorder implements Callback<Object>, Callback2<Object, Object>,
      CameraPreviewView.InitialisationListener, CameraPreviewView.FocusCallback {
    public void success(Object result) { results.add(result); }
    public void success(Object first, Object second) { results.add(first); results.add(second); }
    public void exception(Exception exception) { results.add(exception); }
    public void cameraInitialised() { results.add("initialised"); }
    public void cameraFailure(Exception exception) { results.add(exception); }
    /**
     * The state and point are joined into one string, which gives forms such as SUCCESS Point(0,
     * -500) and CANCELLED null.
     */
    public void onFocus(FocusState state, android.graphics.Point point) { results.add(state + " " + point); }
  }

  // The host's part: the phone's cameras (back at 90 degrees, front at 270), their recording
  // profiles and the parameters the library reads.
  @Before
  public void setUp() {
    // facing is set to the id, so id 0 is the back camera and id 1 the front one, and orientation
    // works out as 90 for id 0 and 270 for id 1.
    for (int id = 0; id < 2; id++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      info.facing = id;
      info.orientation = 90 + 180 * id;
      ShadowCamera.addCameraInfo(id, info);
      ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile
          .createProfile(30, 1, 2, 2, 8000000, 30, 1920, 1080, 3, 96000, 48000, 2));
    }
    Camera camera = Camera.open(0);
    Camera.Parameters parameters = camera.getParameters();
    // The focus modes and zoom limits set here are the ones the later tests read back from the
    // camera the library opens.
    shadowOf(parameters).setSupportedFocusModes("auto", "continuous-picture");
    parameters.set("zoom-supported", "true");
    parameters.set("max-zoom", "30");
    camera.release();
    // The recording test sets FRONT, so the singleton's facing is reset before each test.
    device.facing = CameraDevice.CameraFacing.BACK;
    activity = Robolectric.setupActivity(Activity.class);
    view = new CameraPreviewView(activity);
    // A 1000 by 1000 layout is the size that the tap and pinch arithmetic below depends on.
    view.layout(0, 0, 1000, 1000);
    view.initialisationListener = recorder;
  }

  @After
  public void tearDown() throws InterruptedException {
    view.onSurfaceTextureDestroyed(null);
    await(() -> device.camera == null);
  }

  /** Waits for the camera thread's result to reach the main looper, and runs it. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    // It polls up to 1000 times at 10 ms each, about ten seconds, and idles the main looper each
    // time so posted results run; it fails if the condition never holds.
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private void awaitResults(int count) throws InterruptedException {
    await(() -> results.size() >= count);
  }

  private Camera startPreview() throws InterruptedException {
    view.onSurfaceTextureAvailable(new SurfaceTexture(0), 1000, 1000);
    // The first result is the listener's initialised entry, which is cleared so each test counts
    // its own results from zero.
    awaitResults(1);
    results.clear();
    return device.camera;
  }

  @Test
  public void previewOpensWhenTheSurfaceIsAvailableAndTheCameraIsReleasedWhenItGoes()
      throws InterruptedException {
    Camera camera = startPreview();
    assertTrue(shadowOf(camera).isPreviewing());
    assertEquals(90, shadowOf(camera).getDisplayOrientation());
    // No preview size covers the 1000 pixel surface, so the largest is used.
    assertEquals(640, camera.getParameters().getPreviewSize().width);
    assertEquals("continuous-picture", camera.getParameters().getFocusMode());

    view.onSurfaceTextureDestroyed(null);
    await(() -> shadowOf(camera).isReleased());
    assertNull(device.camera);
    // A stop that arrives after the surface went does not reopen the camera.
    view.stopVideoRecording(null, recorder);
    awaitResults(1);
    assertTrue(results.get(0) instanceof IllegalStateException);
    assertNull(device.camera);
  }

  @Test
  public void flipSwitchesBetweenBackAndFrontCameras() throws InterruptedException {
    Camera back = startPreview();
    // The new facing arrives through success first, then the initialisation listener fires for the
    // reopened camera.
    view.switchCamera(recorder);
    awaitResults(2);
    assertEquals(CameraDevice.CameraFacing.FRONT, results.get(0));
    assertEquals("initialised", results.get(1));
    assertTrue(shadowOf(back).isReleased());
    assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    // The front preview is mirrored, so its 270 degree sensor is turned 90 degrees.
    assertEquals(90, shadowOf(device.camera).getDisplayOrientation());
    assertEquals(CameraDevice.CameraFacing.FRONT, view.getCameraFacing());
  }

  @Test
  public void tapFocusesOnThePointAndResetsAfterTwoSeconds() throws InterruptedException {
    Camera camera = startPreview();
    device.focusCallback = recorder;
    long now = SystemClock.uptimeMillis();
    // The tap is at (750, 500), a quarter of the width right of centre and exactly at mid height.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 750, 500, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 750, 500, 0));

    // Right of centre on a portrait screen is above centre on the back camera's sensor.
    assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    assertEquals("auto", camera.getParameters().getFocusMode());
    // The focus area is a 200-unit square centred on (0, -500) in the camera's -1000 to 1000 area
    // space: a 250 pixel offset out of a 500 pixel half width becomes 500 units and, turned for
    // the 90 degree sensor, lands on the y axis.
    assertEquals(new Rect(-100, -600, 100, -400), camera.getParameters().getFocusAreas().get(0).rect);
    shadowOf(camera).invokeAutoFocusCallback(true, camera);
    assertEquals("SUCCESS Point(0, -500)", results.get(0));

    // After 1999 ms only the success is recorded, and the reset fires at exactly 2000 ms with a
    // CANCELLED state and no point.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
    assertEquals(1, results.size());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals("CANCELLED null", results.get(1));
    assertFalse(shadowOf(camera).hasRequestedAutoFocus());
    assertEquals("continuous-picture", camera.getParameters().getFocusMode());
    assertNull(camera.getParameters().getFocusAreas());
  }

  @Test
  public void pinchZoomSetsTheZoomLevel() throws InterruptedException {
    Camera camera = startPreview();
    // The span is held in an array so the anonymous detector below reads whatever value the test
    // sets next.
    float[] span = {100};
    // ScaleGestureDetector never calls its listener here; the host's detector reports the span.
    ScaleGestureDetector detector = new ScaleGestureDetector(activity, view.pinchZoomListener) {
      @Override
      public float getCurrentSpan() {
        return span[0];
      }
    };
    assertTrue(view.pinchZoomListener.onScaleBegin(detector));
    // Half the view's width more between the fingers is half the zoom range more.
    span[0] = 600;
    view.pinchZoomListener.onScale(detector);
    // The fingers move 500 pixels further apart on a 1000 pixel wide view, and 500/1000 of
    // max-zoom 30 gives 15.
    assertEquals(15, camera.getParameters().getZoom());
    span[0] = 5000;
    view.pinchZoomListener.onScale(detector);
    // A span of 5000 would work out to 147, which is clamped to max-zoom 30.
    assertEquals(30, camera.getParameters().getZoom());
  }

  @Test
  public void displayRotationIsFollowed() throws InterruptedException {
    Camera camera = startPreview();
    shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
    // The tracker reports 270 degrees, and the view then reads the display's new rotation through
    // a round trip to the camera thread, hence the await.
    view.orientationTracker.onOrientationChanged(270);
    await(() -> view.displayRotation == Surface.ROTATION_90);
    // With the display turned 90 degrees, the back sensor's 90 leaves a display orientation of 0.
    assertEquals(0, shadowOf(camera).getDisplayOrientation());
    assertEquals(270, device.deviceOrientation);
  }

  @Test
  public void recordingStartsAndStopsWithTheFrontCamerasMirroredOrientationHint()
      throws InterruptedException {
    device.facing = CameraDevice.CameraFacing.FRONT;
    Camera camera = startPreview();
    // With no recording a stop still restores the preview.
    view.stopVideoRecording(null, recorder);
    awaitResults(1);
    // When no recording is running, the stop reports the preview Size through its callback.
    assertTrue(results.remove(0) instanceof Camera.Size);

    // An orientation of 80 degrees is taken as 90 in the hint checked below.
    device.onOrientationChanged(80);
    view.startVideoRecording(recorder, "/tmp/clip.mp4");
    awaitResults(1);
    VideoCaptureInfo info = (VideoCaptureInfo) results.get(0);
    // The front sensor turns against the device: 270 - 90, where the back camera's rule gives 0.
    assertEquals(180, info.orientationHint);
    MediaRecorder mediaRecorder = device.mediaRecorder;
    ShadowMediaRecorder shadow = shadowOf(mediaRecorder);
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
    // The video width matches the 640 preview width chosen for this surface.
    assertEquals(640, shadow.getVideoWidth());
    assertEquals(5000000, shadow.getVideoEncodingBitRate());
    assertEquals("/tmp/clip.mp4", shadow.getOutputPath());
    assertEquals(camera, shadow.getCamera());

    view.stopVideoRecording(recorder, recorder);
    // Stopping reports the same VideoCaptureInfo, then the restored preview Size, and releases and
    // clears the media recorder.
    awaitResults(3);
    assertEquals(info, results.get(1));
    assertTrue(results.get(2) instanceof Camera.Size);
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    assertNull(device.mediaRecorder);
    assertTrue(shadowOf(camera).isPreviewing());
  }

  @Test
  public void takePictureDeliversTheJpegWithItsRotation() throws InterruptedException {
    Camera camera = startPreview();
    device.onOrientationChanged(90);
    view.takePicture(recorder);
    // The camera thread's takePicture call leaves its JPEG callback in the camera's private field,
    // which is polled for here.
    await(() -> ReflectionHelpers.getField(camera, "mJpegCallback") != null);
    byte[] jpeg = {1, 2, 3};
    // The host's part: the camera hands over the JPEG.
    ReflectionHelpers.<Camera.PictureCallback>getField(camera, "mJpegCallback")
        .onPictureTaken(jpeg, camera);
    awaitResults(2);
    assertArrayEquals(jpeg, (byte[]) results.get(0));
    PhotoCaptureInfo info = (PhotoCaptureInfo) results.get(1);
    // For the back camera the sensor's 90 plus the device's 90 gives 180, which is also set on the
    // camera parameters as the picture rotation.
    assertEquals(Integer.valueOf(180), info.orientation);
    assertEquals(180, shadowOf(camera.getParameters()).getRotation());
    assertEquals(new Rect(0, 0, 800, 600), info.pictureRect);
  }

  @Test
  public void takePictureTellsTheCallerWhenTheOrientationCannotBeRead()
      throws InterruptedException {
    // The host's part: the camera's info can no longer be read.
    ShadowCamera.clearCameraInfo();
    view.takePicture(recorder);
    awaitResults(1);
    // With no camera info the orientation cannot be read, and the failure comes back through the
    // exception callback.
    assertTrue(results.get(0) instanceof Exception);
  }
}
