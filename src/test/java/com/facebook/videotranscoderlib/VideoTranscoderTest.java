/*
 * Runs the library transcoder on an empty file and expects a MISC_FAILURE result that still
 * carries the requested output path.
 */
package com.facebook.videotranscoderlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.video.mediacodec.render.MediaCodecRenderStatus;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTranscoderTest {
  @Test
  public void inputWithoutVideoTrackFailsTheRender() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    File input = new File(context.getCacheDir(), "audio_only.mp4");
    // createNewFile makes a zero-byte file, which has no video track. It returns false if the file
    // already exists, which fails the assertion.
    assertTrue(input.createNewFile());
    String output = new File(context.getCacheDir(), "out.mp4").getPath();

    VideoTranscoder.TranscoderResult result = new VideoTranscoder(context)
        .transcodeVideo(new VideoFileInfo(input.getPath(), false, 1280, 720, 90), output);
    assertEquals(MediaCodecRenderStatus.MISC_FAILURE, result.getStatus());
    // The output path comes back even though the render failed, so callers must check the status
    // rather than the path.
    assertEquals(output, result.getOutputVideo());
  }
}
