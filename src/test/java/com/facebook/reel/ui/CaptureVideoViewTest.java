package com.facebook.reel.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.facebook.videotranscoderlib.model.VideoFileInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CaptureVideoViewTest {
  @Test
  public void playsTheRecordedClipOnceItsSurfaceIsReadyOverAndOver() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    CaptureVideoView view = new CaptureVideoView(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 480, 480);
    view.startVideoPlayback(new VideoFileInfo("/clip.mp4", true, 640, 480, 0));
    assertNull(view.mediaPlayer);

    // The host's part: the view's surface arrives once it is on screen.
    SurfaceTexture surface = new SurfaceTexture(0);
    view.setSurfaceTexture(surface);
    view.onSurfaceTextureAvailable(surface, 480, 480);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertTrue(view.mediaPlayer.isPlaying());
    assertTrue(view.mediaPlayer.isLooping());

    view.stopVideoPlayback();
    assertNull(view.mediaPlayer);
  }
}
