package com.facebook.videotranscoderlib.video.mediacodec.extract;

import com.facebook.videotranscoderlib.video.mediacodec.base.VideoTranscoderException;

/**
 * Exception when media does not have video track.
 */
public class NoVideoTrackException extends VideoTranscoderException {
}
