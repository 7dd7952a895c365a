/*
 * Checks that MediaCodecTranscoder turns the library transcoder's result into either a path or an
 * exception. Its output for clip.mp4 is transcoded_clip.mp4 in the cache directory, and a
 * FAILED_TO_INIT_CODEC status becomes an IOException. The library transcoder is replaced with one
 * that echoes the output path with whatever status the field holds.
 */
package com.facebook.reel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.facebook.videotranscoderlib.VideoTranscoder;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.video.mediacodec.render.MediaCodecRenderStatus;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCodecTranscoderTest {
  /**
   * The fake reads this on every call, so setting it between calls chooses the outcome.
   */
  private MediaCodecRenderStatus status;

  @Test
  public void returnsTheOutputOnlyWhenTheRenderSucceeds() throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    MediaCodecTranscoder transcoder = new MediaCodecTranscoder(context);
    transcoder.transcoder = new VideoTranscoder(context) {
      @Override
      public TranscoderResult transcodeVideo(VideoFileInfo info, String outputFile) {
        return new TranscoderResult(outputFile, status);
      }
    };
    VideoFileInfo clip = new VideoFileInfo("/sdcard/clip.mp4", false, 1280, 720, 90);

    status = MediaCodecRenderStatus.SUCCESS;
    // The input's name gets the transcoded_ prefix, and the file goes into the cache directory.
    assertEquals(new File(context.getCacheDir(), "transcoded_clip.mp4").getPath(),
        transcoder.transcodeVideo(clip));
    status = MediaCodecRenderStatus.FAILED_TO_INIT_CODEC;
    try {
      transcoder.transcodeVideo(clip);
      fail();
    } catch (IOException expected) {
    }
  }
}
