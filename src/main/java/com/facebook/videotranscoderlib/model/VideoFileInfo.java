/*
 * Records a video file's path, a mirrored flag and its width, height and rotation, filled either
 * from caller-supplied values or by reading the file's metadata with MediaMetadataRetriever. The
 * five values are written into an Android Bundle by saveToBundle and rebuilt by fromBundle, which
 * uses the explicit-value constructor, so restoring never rereads the file.
 */
package com.facebook.videotranscoderlib.model;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.debug.log.BLog;

import java.io.File;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VideoFileInfo {

    private static final String TAG = VideoFileInfo.class.getName();
    /**
     * Bundle keys shared by saveToBundle and fromBundle; renaming one stops state saved under the
     * old key from being restored.
     */
    private static final String KEY_VFI_PATH = "KEY_VFI_PATH";
    private static final String KEY_VFI_IS_MIRRORED = "KEY_VFI_IS_MIRRORED";
    private static final String KEY_VFI_WIDTH = "KEY_VFI_WIDTH";
    private static final String KEY_VFI_HEIGHT = "KEY_VFI_HEIGHT";
    private static final String KEY_VFI_ROTATION = "KEY_VFI_ROTATION";
    private String mPath;
    private boolean mirrored;

    private int width;
    private int height;
    private int rotation;

    public VideoFileInfo(String path, boolean isMirrored) {
        this.mPath = path;
        this.mirrored = isMirrored;
        // Metadata is read only when the path names an existing regular file; otherwise width,
        // height and rotation stay 0.
        if (new File(path).isFile()) {
            refreshMetadata();
        }
    }

    public VideoFileInfo(String path, boolean isMirrored, int width, int height, int rotation) {
        this.mPath = path;
        this.mirrored = isMirrored;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public static VideoFileInfo fromBundle(Bundle outState) {
        // Returns null when the path key is absent; other missing keys fall back to Bundle
        // defaults, 0 or false.
        VideoFileInfo result = null;

        if (outState.containsKey(KEY_VFI_PATH)) {
            String path = outState.getString(KEY_VFI_PATH);
            boolean isMirrored = outState.getBoolean(KEY_VFI_IS_MIRRORED);
            int width = outState.getInt(KEY_VFI_WIDTH);
            int height = outState.getInt(KEY_VFI_HEIGHT);
            int rotation = outState.getInt(KEY_VFI_ROTATION);

            result = new VideoFileInfo(path, isMirrored, width, height, rotation);
        }
        return result;
    }

    public String getPath() {
        return mPath;
    }

    public int getWidth() {
        return width;
    }

    public int getRotation() {
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Rereads size and rotation from the file; each field is overwritten only when its metadata
     * string is non-empty, so absent keys keep the previous value.
     */
    public void refreshMetadata() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(mPath);
            String videoW = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(videoW)) {
                width = Integer.parseInt(videoW);
            }
            String videoH = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(videoH)) {
                height = Integer.parseInt(videoH);
            }
            String vidRot = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(vidRot)) {
                rotation = Integer.parseInt(vidRot);
            }
        } catch (Exception e) {
            BLog.e(TAG, "Can't get the video metadata", e);
        } finally {
            try {
                // Runs in finally so the retriever is released on both paths; a release error is
                // only logged.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                BLog.e(TAG, "Can't release the metadata retriever", e);
            }
        }
    }

    public void saveToBundle(Bundle outState) {
        outState.putString(KEY_VFI_PATH, mPath);
        outState.putInt(KEY_VFI_WIDTH, width);
        outState.putInt(KEY_VFI_HEIGHT, height);
        outState.putInt(KEY_VFI_ROTATION, rotation);
        outState.putBoolean(KEY_VFI_IS_MIRRORED, mirrored);
    }
}
