/*
 * Reads video metadata by forwarding each request to a SystemVideoMetadataExtractor created once
 * in the constructor, after first checking that the device runs API level 17 (JELLY_BEAN_MR1) or
 * newer.
 */
package com.facebook.videotranscoderlib.video.mediacodec.extract;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.facebook.videotranscoderlib.util.Preconditions;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoMetadata;
import com.facebook.videotranscoderlib.video.mediacodec.base.VideoMetadataExtractor;

import java.io.IOException;

/**
 * Video metadata extractor that delegates to {@link SystemVideoMetadataExtractor}.
 */
public class DefaultVideoMetadataExtractor implements VideoMetadataExtractor {
  private VideoMetadataExtractor extractor;

  public DefaultVideoMetadataExtractor(Context context) {
    extractor = new SystemVideoMetadataExtractor(context);
  }

  @Override
  public VideoMetadata extractVideoMetadata(Uri inputUri) throws IOException {
    // On older devices the precondition fails here, before the platform retriever is ever created.
    Preconditions.checkArgument(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    return extractor.extractVideoMetadata(inputUri);
  }
}
