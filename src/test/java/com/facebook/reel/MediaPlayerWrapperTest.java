package com.facebook.reel;

import static com.facebook.reel.TestHost.await;

import android.graphics.SurfaceTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerWrapperTest {

  @Test
  public void aBoundPlayerStartsOnceItsVideoIsDownloaded() throws Exception {
    TestHost.signIn();
    TestHost.post("c1", "v1", new byte[] {1, 2});
    String url = TestHost.feed().get(0).getVideos().get(0).getUrl();
    // The host's part: the player knows the clip's length.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

    final MediaPlayerWrapper player =
        RiffApplication.getMediaPlayerRecyclerPool().getMediaPlayer();
    player.bind("c1", "v1", url, null);
    player.setSurfaceTexture(new SurfaceTexture(0));
    player.start();
    await(() -> player.mediaPlayer.isPlaying());
  }
}
