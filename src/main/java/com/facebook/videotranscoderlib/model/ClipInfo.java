/*
 * Describes one clip through chainable setters: source path, camera id, rotation, pan, trim
 * bounds, a cached duration and frame size. Width, height and aspect ratio stay consistent only
 * when set through setDimensions, which setExtractedDimensions calls after deciding whether to
 * swap axes.
 */
package com.facebook.videotranscoderlib.model;

/**
 * Data class representing a video clip
 */
@SuppressWarnings("unused")
public class ClipInfo {
    int cameraId;

    int startTime;
    int endTime;

    float pan = 0.5f;
    /**
     * Reads as -1 until setCachedMediaDurationMs is called.
     */
    private long cachedMediaDurationMs = -1;
    int rotation;
    String videoFilePath;
    int width;
    int height;
    private float aspectRatio;

    /**
     * Square frames count as not portrait.
     */
    public boolean isPortrait () {
        return width < height;
    }

    public ClipInfo setVideoFilePath(String filePath) {
        this.videoFilePath = filePath;
        return this;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public ClipInfo setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public int getCameraId() {
        return cameraId;
    }

    public ClipInfo setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public ClipInfo setPan(float pan) {
        this.pan = pan;
        return this;
    }

    public float getPan() {
        return pan;
    }

    public int getStartTime() {
        return startTime;
    }

    public ClipInfo setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getEndTime() {
        return endTime;
    }

    public ClipInfo setEndTime(int endTime) {
        this.endTime = endTime;
        return this;
    }

    public long getCachedMediaDurationMs() {
        return cachedMediaDurationMs;
    }

    public ClipInfo setCachedMediaDurationMs(long cachedMediaDurationMs) {
        this.cachedMediaDurationMs = cachedMediaDurationMs;
        return this;
    }

    /**
     * Start 1000 and end 4000 give 3000; a start after the end gives a negative result.
     */
    public int getDuration() {
        return endTime - startTime;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        // Float division, so 1920 by 1080 gives about 1.778; zero height gives Infinity, or NaN if
        // width is also zero.
        this.aspectRatio = (float) width / (float) height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setExtractedDimensions(int width, int height) {
        // Rotation 1 or 3 swaps axes: 1920x1080 is stored as width 1080, height 1920, aspect
        // 0.5625, and reads as portrait.
        if (this.rotation == 1 || this.rotation == 3) {
            setDimensions(height, width);
        } else {
            setDimensions(width, height);
        }
    }
}
