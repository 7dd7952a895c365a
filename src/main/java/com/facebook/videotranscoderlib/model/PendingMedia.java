/*
 * Holds per-video state set through plain setters with no checks. The stitched ClipInfo it carries
 * is what TranscodeOutputSurfaceForJBMR2 hands to its FullRenderer to orient frames, and a null
 * one is passed along as it is.
 */
package com.facebook.videotranscoderlib.model;

/**
 * A video on its way to being rendered: where the result goes, the source's size and clip, and
 * the render progress.
 */
@SuppressWarnings("unused")
public class PendingMedia {
    private String renderedVideoFilePath;
    private int originalWidth;
    private int originalHeight;
    private ClipInfo stitchedClipInfo;
    /**
     * Stored as given; no range is enforced here.
     */
    private int progress;

    public String getRenderedVideoFilePath() {
        return renderedVideoFilePath;
    }

    public void setRenderedVideoFilePath(String renderedVideoFilePath) {
        this.renderedVideoFilePath = renderedVideoFilePath;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public ClipInfo getStitchedClipInfo() {
        return stitchedClipInfo;
    }

    public void setStitchedClipInfo(ClipInfo stitchedClipInfo) {
        this.stitchedClipInfo = stitchedClipInfo;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
