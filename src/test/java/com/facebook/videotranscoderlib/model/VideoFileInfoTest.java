/*
 * Checks that VideoFileInfo built from a path and true reads width, height and rotation through
 * MediaMetadataRetriever, which Robolectric's shadow feeds with strings keyed by path. A path with
 * no file, built with false, reports width 0.
 */
package com.facebook.videotranscoderlib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFileInfoTest {
  @Test
  public void readsSizeAndRotationOfAnExistingFile() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
    assertTrue(file.createNewFile());
    String path = file.getPath();
    // The shadow returns these strings only for this exact path, and VideoFileInfo must parse them
    // into ints.
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");

    VideoFileInfo info = new VideoFileInfo(path, true);
    assertEquals(1280, info.getWidth());
    assertEquals(720, info.getHeight());
    assertEquals(90, info.getRotation());
    // Nothing is registered for the missing path, and the width stays 0.
    assertEquals(0, new VideoFileInfo(path + ".missing", false).getWidth());
  }
}
