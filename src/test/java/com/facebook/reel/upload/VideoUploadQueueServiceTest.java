/*
 * Runs the upload queue service end to end. Tasks go into the application's shared queue, the
 * service is started by hand and restarted whenever it calls startService, and the test polls
 * until the queue drains. A transcoder placed by reflection counts its calls, waits for the
 * indeterminate progress notification, and writes a small file instead of encoding. Local
 * broadcasts are collected as their string resource ids, which tell outcomes apart. One test gates
 * uploads on the network; the other runs signed out, so every attempt fails and is retried.
 */
package com.facebook.reel.upload;

import static com.facebook.reel.TestHost.await;
import static com.facebook.reel.TestHost.clip;
import static com.facebook.reel.TestHost.feed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.TestHost;
import com.facebook.reel.errors.RiffErrorReporter;
import com.facebook.reel.model.CompositionState;
import com.facebook.videotranscoderlib.VideoTranscoder;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.video.mediacodec.render.MediaCodecRenderStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadQueueServiceTest {
  /**
   * String resource ids from each upload broadcast in arrival order, or 0 when the extra is
   * missing.
   */
  private final List<Integer> broadcasts = new ArrayList<>();
  private Application app;
  private VideoUploadTaskQueue queue;
  private int transcodes;
  /**
   * Volatile because runService's polling sets it while the transcoder's wait loop reads it,
   * possibly from another thread.
   */
  private volatile boolean progressShown;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // This is the same queue instance the service drains, so its size tells the tests when the
    // work is done.
    queue = RiffApplication.getVideoUploadTaskQueue();
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        broadcasts.add(intent.getIntExtra(VideoUploadQueueService.BROADCAST_EXTRA_STRING_RES, 0));
      }
    }, new IntentFilter(VideoUploadQueueService.BROADCAST_UPLOAD_SERVICE));
    // The host's part: MediaCodec can't transcode here, so the transcoder copies the clip.
    ReflectionHelpers.setField(RiffApplication.getReelTranscoder(), "transcoder", new VideoTranscoder(app) {
      @Override
      public TranscoderResult transcodeVideo(VideoFileInfo info, String outputFile) {
        transcodes++;
        try {
          // Waits until the progress notification is seen.
          for (int i = 0; i < 1000 && !progressShown; i++) {
            Thread.sleep(5);
          }
          clip(new File(outputFile), new byte[] {1, 2, 3});
        } catch (Exception e) {
          // transcodeVideo declares no checked exceptions here, so InterruptedException from sleep
          // or any failure from clip is rethrown unchecked.
          throw new AssertionError(e);
        }
        return new TranscoderResult(outputFile, MediaCodecRenderStatus.SUCCESS);
      }
    });
  }

  /**
   * Writes a two-byte file under the app's files directory and describes it with 640, 480 and 90
   * as its size and rotation.
   */
  private VideoFileInfo recorded(String name) throws Exception {
    File file = clip(new File(app.getFilesDir(), name), new byte[] {4, 5});
    return new VideoFileInfo(file.getPath(), false, 640, 480, 90);
  }

  /** Starts the service, and again whenever it is sent a start command, until done. */
  private void runService(BooleanSupplier done) {
    // A new controller on each call, and create runs onCreate once before the first start command.
    final ServiceController<VideoUploadQueueService> service =
        Robolectric.buildService(VideoUploadQueueService.class).create();
    // Clears the recorded startService calls so that only requests made during this run trigger
    // another start command.
    shadowOf(app).clearStartedServices();
    service.startCommand(0, 0);
    final NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Each poll records whether the upload notification shows indeterminate progress, replays any
    // start request as another onStartCommand, and then asks the caller whether the work is done.
    await(() -> {
      Notification shown = shadowOf(notifications).getNotification(R.id.upload_notification_id);
      // |= keeps the flag once set, even after the notification is later replaced or removed.
      progressShown |= shown != null
          && shown.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
      // Robolectric only records startService calls; the service's own restart requests are
      // delivered here.
      if (shadowOf(app).getNextStartedService() != null) {
        service.startCommand(0, 0);
      }
      return done.getAsBoolean();
    });
  }

  @Test
  public void queuedUploadsRunWhenTheNetworkIsUp() throws Exception {
    TestHost.signIn();
    ConnectivityManager connectivity =
        (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // With no active network, the service must leave the task queued.
    shadowOf(connectivity).setActiveNetworkInfo(null);

    queue.add(null, "Title", recorded("a.mp4"), false);
    // Adding a task must request the service start.
    assertNotNull(shadowOf(app).getNextStartedService());
    // Nothing runs without a network; the task waits on disk.
    runService(() -> true);
    // A queue freshly read back from disk still holds one task, so the task was stored, and the
    // transcoder never ran.
    assertEquals(1, VideoUploadTaskQueue.create(app, new RiffErrorReporter(app)).size());
    assertEquals(0, transcodes);

    shadowOf(connectivity).setActiveNetworkInfo(network);
    // With the network back, the task is transcoded and uploaded, creating a composition that
    // heads the feed.
    runService(() -> queue.size() == 0);
    CompositionState composition = feed().get(0);
    assertEquals("Title", composition.getTitle());

    // Adds a second, untitled clip to that composition by its UUID.
    queue.add(composition.getUUID(), null, recorded("b.mp4"), false);
    runService(() -> queue.size() == 0);
    assertEquals(2, feed().get(0).getClipCount());
    assertTrue(progressShown);
    // Broadcasts can trail the queue draining, so the test waits for both.
    await(() -> broadcasts.size() == 2);
    assertEquals(R.string.toast_upload_completed, (int) broadcasts.get(0));
  }

  @Test
  public void aFailedUploadIsRetriedAndGivenUpAfterTheTenthAttempt() throws Exception {
    // Signed out, the backend refuses to create the composition.
    VideoFileInfo clip = recorded("a.mp4");
    queue.add(null, "Title", clip, false);
    runService(() -> queue.size() == 0);
    assertEquals(10, transcodes);
    // Giving up deletes the recorded clip, and no broadcast is sent.
    assertFalse(new File(clip.getPath()).exists());
    assertTrue(broadcasts.isEmpty());
  }
}
