/*
 * Drives CaptureActivity through Robolectric from the countdown to recording, stopping, previewing
 * the clip, retaking, cancelling and posting. The main looper's clock is moved by hand with
 * idleFor and advance, while the camera's own thread needs real time, so the helpers interleave
 * both. A file's close is reported by hand through the Observers shadow, and the last MediaPlayer
 * created stands for the clip. The camera and recorder are read from the CameraDevice singleton
 * through reflection, so tearDown must release the camera before the next test opens one.
 */
package com.facebook.reel;

import static com.facebook.reel.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.optic.CameraDevice;
import com.facebook.reel.upload.VideoUploadTask;
import com.facebook.videotranscoderlib.model.VideoFileInfo;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowFileObserver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureActivityTest.Observers.class)
public class CaptureActivityTest {
  /**
   * The create listener adds every player made, countdown sounds included, so the most recently
   * created one is taken as the clip player.
   */
  private final List<MediaPlayer> players = new ArrayList<>();
  /**
   * Filled only by the texture that show hands to the playback view, so a test can see whether
   * that texture was released.
   */
  private final List<SurfaceTexture> releasedTextures = new ArrayList<>();
  private ActivityController<CaptureActivity> controller;
  private CaptureActivity capture;

  /** The host's part: FileObserver reports no closed file here, so the test tells the observer. */
  @Implements(FileObserver.class)
  public static class Observers extends ShadowFileObserver {
    static final List<FileObserver> watching = new ArrayList<>();
    @RealObject FileObserver observer;

    @Override
    @Implementation
    protected synchronized void startWatching() {
      watching.add(observer);
    }

    @Override
    @Implementation
    protected void stopWatching() {
      watching.remove(observer);
    }
  }

  // The host's part: a back and a front camera that may record silently, and players for the
  // countdown's sounds and the recorded clip.
  @Before
  public void setUp() {
    for (int id = 0; id < 2; id++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      info.facing = id;
      info.orientation = 90 + 180 * id;
      // Allowing the shutter sound to be disabled lets the recording test see it turned off and
      // back on.
      info.canDisableShutterSound = true;
      ShadowCamera.addCameraInfo(id, info);
      ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile
          .createProfile(30, 1, 2, 2, 8000000, 30, 1920, 1080, 3, 96000, 48000, 2));
    }
    // Every source reports a 1000 ms length with no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    Observers.watching.clear();
    // Frames come only as the clock runs on.
    ShadowChoreographer.setPaused(true);
  }

  @After
  public void tearDown() {
    // Destroying the preview surface makes the library release the singleton's camera, which the
    // await confirms before the next test starts.
    capture.cameraPreviewView.onSurfaceTextureDestroyed(null);
    await(() -> camera() == null);
  }

  private static Camera camera() {
    return ReflectionHelpers.getField(CameraDevice.getInstance(), "camera");
  }

  private static MediaRecorder recorder() {
    return ReflectionHelpers.getField(CameraDevice.getInstance(), "mediaRecorder");
  }

  private static void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Runs the main thread's clock on, 10 ms at a time, until the condition holds; the camera's
   * thread gets a moment of real time at each step, up to 10 s in all.
   */
  private static void advance(BooleanSupplier condition) {
    // There is a ten second limit, and each step moves the main clock 10 ms and sleeps 1 ms of
    // real time for the camera thread.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idleFor(10);
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private String countdown() {
    return ((TextView) capture.findViewById(R.id.timer_text)).getText().toString();
  }

  private boolean idleAt(int state) {
    // The state counts only once no transition is still running towards it or away from it.
    return capture.captureState == state && !capture.transitionInProgress;
  }

  /** Shows the screen with its surfaces, as the window does once it has the focus. */
  private void show() {
    capture = controller.get();
    // The preview surface becoming available is what makes the library open the camera.
    capture.cameraPreviewView.onSurfaceTextureAvailable(new SurfaceTexture(0), 1000, 1000);
    // The host's texture does not tell whether it was released; this one does.
    SurfaceTexture texture = new SurfaceTexture(0) {
      @Override
      public void release() {
        releasedTextures.add(this);
      }
    };
    capture.playbackView.setSurfaceTexture(texture);
    capture.playbackView.onSurfaceTextureAvailable(texture, 1000, 1000);
    // The first frame attaches the views.
    idleFor(20);
    controller.windowFocusChanged(true);
    // And the next one tells them of the focus.
    idleFor(20);
    await(() -> camera() != null && shadowOf(camera()).isPreviewing());
  }

  private void open(String compositionUuid) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
        .putExtra(CaptureActivity.EXTRA_TITLE, "Our song")
        .putExtra(CaptureActivity.EXTRA_COMPOSITION_UUID, compositionUuid)
        .putExtra(CaptureActivity.EXTRA_EXISTING_COMPOSITION, compositionUuid != null);
    controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
    show();
  }

  /** Lets the countdown run and waits until the recording runs. */
  private void record() {
    // The countdown reaches GO!, the recorder starts on the camera thread, and only then does the
    // screen's state move to RECORDING.
    advance(() -> "GO!".equals(countdown()));
    await(() -> recorder() != null
        && shadowOf(recorder()).getState() == ShadowMediaRecorder.STATE_RECORDING);
    advance(() -> capture.captureState == TransitionState.RECORDING);
  }

  /** Records until OK is tapped and the file closes: the clip then plays in the preview. */
  private MediaPlayer recordClip() {
    record();
    // 3150 ms passes the point at which OK becomes visible, as the next test shows: it is
    // invisible at 3000 ms and visible at 3150 ms.
    idleFor(3150);
    capture.okButton.performClick();
    await(() -> recorder() == null);
    // The first watcher is told that the clip's own path was closed after writing, which lets the
    // screen move on to its preview.
    Observers.watching.get(0).onEvent(FileObserver.CLOSE_WRITE, capture.videoFileInfo.getPath());
    advance(() -> idleAt(TransitionState.PREVIEW));
    return players.get(players.size() - 1);
  }

  private void assertFeedOpened() {
    Intent intent = shadowOf(capture).getNextStartedActivity();
    assertEquals(FeedActivity.class.getName(), intent.getComponent().getClassName());
    assertTrue(capture.isFinishing());
  }

  @Test
  public void afterTheCountdownRecordingStartsWithTheSoundsMuted() {
    open(null);
    AudioManager audio = (AudioManager) capture.getSystemService(Context.AUDIO_SERVICE);
    // The system volume is set to 5 so the muting to 0 and the restoring afterwards can both be
    // seen.
    audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
    assertEquals("3", countdown());
    advance(() -> "GO!".equals(countdown()));
    await(() -> recorder() != null
        && shadowOf(recorder()).getState() == ShadowMediaRecorder.STATE_RECORDING);
    assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    assertFalse(shadowOf(camera()).isShutterSoundEnabled());
    assertEquals(capture.videoFileInfo.getPath(), shadowOf(recorder()).getOutputPath());

    // The sounds come back once the recording runs.
    advance(() -> capture.captureState == TransitionState.RECORDING);
    assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    assertTrue(shadowOf(camera()).isShutterSoundEnabled());
  }

  @Test
  public void theBarFillsOkAppearsAfterTheMinimumAndRecordingStopsAtTheMaximum() {
    open(null);
    record();
    assertEquals(View.VISIBLE, capture.progressBar.getVisibility());
    idleFor(3000);
    // The bar fills over 15000 ms, so 3000 ms is 20 percent, and 3000 plus 150 plus 11850 reaches
    // 100.
    assertEquals(20, capture.progressBar.getProgress());
    assertEquals(View.INVISIBLE, capture.okButton.getVisibility());
    idleFor(150);
    assertEquals(View.VISIBLE, capture.okButton.getVisibility());

    idleFor(11850);
    assertEquals(100, capture.progressBar.getProgress());
    // At the maximum the recording stops without a tap: a transition starts and the recorder is
    // released.
    assertTrue(capture.transitionInProgress);
    await(() -> recorder() == null);
  }

  @Test
  public void stoppingWaitsForTheFileToCloseThenLoopsTheClip() {
    open(null);
    record();
    idleFor(3150);
    capture.okButton.performClick();
    await(() -> recorder() == null);
    // A second after the stop, the screen is still waiting because no close has been reported.
    idleFor(1000);
    assertTrue(capture.transitionInProgress);

    Observers.watching.get(0).onEvent(FileObserver.CLOSE_WRITE, capture.videoFileInfo.getPath());
    advance(() -> idleAt(TransitionState.PREVIEW));
    MediaPlayer clip = players.get(players.size() - 1);
    assertEquals(DataSource.toDataSource(capture.videoFileInfo.getPath()),
        shadowOf(clip).getDataSource());
    assertTrue(clip.isLooping());
    assertTrue(clip.isPlaying());
    // Once the close is reported the observer stops watching, so no watcher is left.
    assertTrue(Observers.watching.isEmpty());
  }

  @Test
  public void aFileThatDoesNotCloseInFiveSecondsIsReportedAndTheCountdownRestarts() {
    open(null);
    record();
    idleFor(3150);
    capture.okButton.performClick();
    await(() -> recorder() == null);
    // The error is reported at exactly 5000 ms: nothing is logged at 4990 ms and one entry appears
    // 10 ms later.
    idleFor(4990);
    assertTrue(ShadowLog.getLogsForTag("RiffErrorReporter").isEmpty());
    idleFor(10);
    assertEquals(1, ShadowLog.getLogsForTag("RiffErrorReporter").size());
    assertEquals(TransitionState.IDLE, capture.captureState);
    assertEquals("3", countdown());
    // The screen shows again and its countdown records anew.
    advance(() -> !capture.transitionInProgress);
    // Full alpha on the square view shows that the screen is visible again.
    assertEquals(1f, capture.squareView.getAlpha(), 0);
    record();
  }

  @Test
  public void retakeRestartsTheCountdown() {
    open(null);
    MediaPlayer clip = recordClip();
    capture.findViewById(R.id.btn_reload).performClick();
    advance(() -> idleAt(TransitionState.IDLE));
    // Retaking stops the looping clip before the countdown starts again.
    assertFalse(clip.isPlaying());
    assertEquals("3", countdown());
    record();
  }

  @Test
  public void cancelReturnsToTheCountdownWhileRecordingAndToTheFeedWhenIdle() {
    open(null);
    record();
    // The test waits until the start transition has finished, so cancel acts on a settled
    // recording.
    advance(() -> idleAt(TransitionState.RECORDING));
    capture.findViewById(R.id.btn_cancel).performClick();
    await(() -> recorder() == null);
    advance(() -> idleAt(TransitionState.IDLE));
    assertEquals("3", countdown());
    // Back at idle, the progress bar is hidden again for the next countdown.
    assertEquals(View.INVISIBLE, capture.progressBar.getVisibility());

    capture.findViewById(R.id.btn_cancel).performClick();
    assertFeedOpened();
  }

  @Test
  public void aRefusedPublishPermissionUnchecksTheShareSwitch() {
    // Signed out, the permission can't be had.
    open(null);
    capture.shareSwitch.setChecked(true);
    // The switch unchecks itself and stays enabled, so the user can try again.
    assertFalse(capture.shareSwitch.isChecked());
    assertTrue(capture.shareSwitch.isEnabled());
  }

  @Test
  public void postQueuesTheUploadAndReturnsToTheFeedAndItsTooltipShowsOnce() throws Exception {
    TestHost.signIn();
    open(null);
    recordClip();
    assertEquals(View.VISIBLE, capture.findViewById(R.id.post_nux).getVisibility());
    capture.shareSwitch.setChecked(true);
    // While the permission request is pending, posting is disabled; idling the looper lets the
    // request finish with the switch still on.
    assertFalse(capture.postButton.isEnabled());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(capture.shareSwitch.isChecked());
    assertTrue(RiffApplication.getParseApi().hasFbPublishPermission());

    capture.postButton.performClick();
    assertFeedOpened();
    VideoUploadTask task = RiffApplication.getVideoUploadTaskQueue().peek();
    // The queued task's fields are private, so they are read through reflection.
    assertEquals("NEW_COMPOSITION", ReflectionHelpers.getField(task, "mType").toString());
    assertEquals("Our song", ReflectionHelpers.getField(task, "mTitle"));
    assertEquals(capture.videoFileInfo.getPath(),
        ReflectionHelpers.<VideoFileInfo>getField(task, "mVideoFileInfo").getPath());
    assertTrue(ReflectionHelpers.<Boolean>getField(task, "mPostToFacebook"));
    // Removing the first task lets the later peek see only the second task.
    RiffApplication.getVideoUploadTaskQueue().remove();

    // A clip for an existing composition; the tooltip was seen.
    controller.pause().stop().destroy();
    open("c1");
    recordClip();
    // The tooltip has already been seen once, so it stays hidden this time.
    assertEquals(View.INVISIBLE, capture.findViewById(R.id.post_nux).getVisibility());
    capture.shareSwitch.setChecked(false);
    capture.postButton.performClick();
    task = RiffApplication.getVideoUploadTaskQueue().peek();
    assertEquals("c1", ReflectionHelpers.getField(task, "mCompositionUUID"));
    assertFalse(ReflectionHelpers.<Boolean>getField(task, "mPostToFacebook"));
  }

  @Test
  public void pausingStopsTheRecordingAndTheCameraIsReleasedWithTheSurface() {
    open(null);
    record();
    MediaRecorder recording = recorder();
    Camera camera = camera();
    controller.pause();
    // Pausing stops and releases the recorder on the camera thread.
    await(() -> shadowOf(recording).getState() == ShadowMediaRecorder.STATE_RELEASED);
    // The progress stops with it.
    idleFor(15000);
    // The recording was cut off rather than finished, so no observer is left waiting for its file.
    assertTrue(Observers.watching.isEmpty());
    controller.stop();
    capture.cameraPreviewView.onSurfaceTextureDestroyed(null);
    await(() -> shadowOf(camera).isReleased());

    // Back on screen, the recording that was cut off is dropped for a new countdown.
    controller.start().resume();
    show();
    // The cut-off recording is discarded, so the screen starts again at IDLE with the countdown at
    // 3.
    assertEquals(TransitionState.IDLE, capture.captureState);
    assertEquals("3", countdown());
  }

  @Test
  public void aRestartedScreenShowsTheClipItHad() {
    open("c1");
    recordClip();
    VideoFileInfo clip = capture.videoFileInfo;
    SurfaceTexture texture = capture.playbackView.getSurfaceTexture();
    capture.cameraPreviewView.onSurfaceTextureDestroyed(null);
    Bundle saved = new Bundle();
    // The state is saved after stop and before destroy, and destroying the screen releases its
    // clip texture.
    controller.windowFocusChanged(false).pause().stop().saveInstanceState(saved).destroy();
    assertTrue("the old screen's clip texture is released", releasedTextures.contains(texture));
    // The same intent is rebuilt with the saved bundle, so the new screen can restore its PREVIEW
    // state and its clip.
    controller = Robolectric.buildActivity(CaptureActivity.class, capture.getIntent()).setup(saved);
    show();
    assertEquals(TransitionState.PREVIEW, capture.captureState);
    assertEquals(clip.getPath(), capture.videoFileInfo.getPath());
    MediaPlayer player = players.get(players.size() - 1);
    // The restored clip starts playing once its player is prepared, which takes some steps of the
    // main clock.
    advance(player::isPlaying);
    assertEquals(DataSource.toDataSource(clip.getPath()), shadowOf(player).getDataSource());
    assertEquals(View.VISIBLE, capture.findViewById(R.id.btn_post).getVisibility());
  }
}
