/*
 * Transcodes one video file to a given output path in a single blocking call. It builds a
 * PendingMedia and a ClipInfo that cover the clip's full duration, with normalised dimensions and
 * rotation. It then hands them to a MediaCodec-based render controller with the normal filter. The
 * rendered path and the render status come back together in a TranscoderResult.
 */
package com.facebook.videotranscoderlib;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.facebook.videotranscoderlib.filter.Filter;
import com.facebook.videotranscoderlib.model.ClipInfo;
import com.facebook.videotranscoderlib.model.PendingMedia;
import com.facebook.videotranscoderlib.model.VideoFileInfo;
import com.facebook.videotranscoderlib.util.CameraUtil;
import com.facebook.videotranscoderlib.video.filters.VideoFilter;
import com.facebook.videotranscoderlib.video.filters.VideoFilterUtil;
import com.facebook.videotranscoderlib.video.mediacodec.render.FinalRenderControllerMediaCodec;
import com.facebook.videotranscoderlib.video.mediacodec.render.MediaCodecRenderStatus;
import com.facebook.videotranscoderlib.video.model.Clip;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoTranscoder {
    private Context context;

    public VideoTranscoder(Context ctx) {
        this.context = ctx;
    }

    public static class TranscoderResult {
        private String outputVideo;
        private MediaCodecRenderStatus status;
        public TranscoderResult(String outputVideo, MediaCodecRenderStatus status) {
            this.outputVideo = outputVideo;
            this.status = status;
        }

        public String getOutputVideo() {
            return outputVideo;
        }

        public MediaCodecRenderStatus getStatus() {
            return status;
        }
    }

    public TranscoderResult transcodeVideo(VideoFileInfo info, String outputFile) {

        // Pending Media
        PendingMedia pendingMedia = new PendingMedia();
        pendingMedia.setRenderedVideoFilePath(outputFile);

        // Video dimensions and file path
        int width = info.getWidth();
        int height = info.getHeight();
        int rotation = info.getRotation();
        String videoFilePath = info.getPath();
        // Landscape input is turned a further half turn, so 90 becomes 270 and 270 becomes 90.
        // Otherwise width and height are swapped in place without a temporary, so 720x1280 becomes
        // width 1280 and height 720.
        if (width > height) {
            rotation += 180;
            rotation %= 360;
        } else {
            width += height;
            height = width - height;
            width -= height;
        }

        // Both branches leave width as the larger side, so the stored original width is the
        // smaller dimension: a 1280 by 720 input stores 720 by 1280.
        pendingMedia.setOriginalWidth(height);
        pendingMedia.setOriginalHeight(width);

        Clip clip = Clip.fromUri(videoFilePath);
        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setVideoFilePath(videoFilePath);
        clipInfo.setCameraId(CameraUtil.UNKNOWN_CAMERA_ID);
        clipInfo.setStartTime(0);
        // The end time is the clip duration cast to int, so the whole clip is kept.
        clipInfo.setEndTime((int) clip.getDuration());
        clipInfo.setDimensions(height, width);
        clipInfo.setPan(0.5f);
        clipInfo.setRotation(VideoFilterUtil.getRotation(info.isMirrored(), rotation));
        pendingMedia.setStitchedClipInfo(clipInfo);
        FinalRenderControllerMediaCodec renderController = new FinalRenderControllerMediaCodec(pendingMedia);
        MediaCodecRenderStatus status = renderController.render(context, new VideoFilter( context, Filter.NORMAL));
        return  new TranscoderResult(pendingMedia.getRenderedVideoFilePath(), status);
    }
}
