package com.facebook.videotranscoderlib.video.model;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.SystemClock;

import com.facebook.videotranscoderlib.util.CameraUtil;
import com.facebook.videotranscoderlib.video.common.VideoMetaDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A class that represents a clip for video recording. The clip can be in recording mode if its
 * state is RECORDING or already recorded if RECORDED state. It always has a duration. Registered
 * listeners are notified when the duration or the state is updated.
 */
public class Clip {

  private long duration;
  private ClipState state;
  private String videoFile;
  private long durationStartTime;
  private int cameraId;
  private int width, height;
  /**
   * Duration given to clips that fromUri cannot read; nothing in this class reassigns it, so
   * failed clips always report -1.
   */
  private static int defaultDuration = -1;

  private List<ClipListener> listeners = new ArrayList<ClipListener>();

  public Clip() {
  }

  /**
   * Clips built this way start as RECORDED, and no listener can be registered yet, so nothing is
   * notified.
   */
  public Clip(int cameraId, long duration, String videoFile) {
    this.cameraId = cameraId;
    this.duration = duration;
    this.state = ClipState.RECORDED;
    this.videoFile = videoFile;

  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
  public static Clip fromUri(String uri) {
    MediaMetadataRetriever retriever = null;

    try {
      retriever = new MediaMetadataRetriever();
      File videoFileObject = new File(uri);
      retriever.setDataSource(videoFileObject.getAbsolutePath());
      // An unreadable or unsupported file ends up in the IllegalArgumentException handler.
      String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
      // A null mime type also fails this check, so it falls into the same fallback as an
      // unreadable file.
      if (!isSupportedVideoFileMimeType(mime)) {
        throw new IllegalArgumentException();
      }
      long duration = VideoMetaDataUtil.getClipDurationMillis(retriever);
      // Clips read from a file use camera id -1.
      return new Clip(CameraUtil.UNKNOWN_CAMERA_ID, duration, uri);
    } catch (IllegalArgumentException e) {
      // Fallback clip with camera id 0, duration -1 and a null video path; callers can tell a
      // failed read by the -1 duration or the null path.
      return new Clip(0, defaultDuration, null);
    } finally {
      if (retriever != null) {
        VideoMetaDataUtil.release(retriever);
      }
    }
  }

  /**
   * Null is accepted and returns false, because equals is called on the literals.
   */
  public static boolean isSupportedVideoFileMimeType(String mime) {
    return ("video/avc".equals(mime) || "video/mp4".equals(mime) || "video/3gpp".equals(mime)
        || "video/3gpp2".equals(mime));
  }

  /**
   * The delta shifts the start point. For example, with a delta of 500 and 2000 ms elapsed,
   * updateDuration reports 1500.
   */
  public void startDurationTimer(long delta) {
    durationStartTime = SystemClock.elapsedRealtime() + delta;
  }

  public void updateDuration() {
    long currentDuration = SystemClock.elapsedRealtime() - durationStartTime;
    setDuration(currentDuration);
  }

  /**
   * Listeners are notified synchronously in registration order. Adding or removing a listener from
   * inside the callback makes the ArrayList iterator throw ConcurrentModificationException.
   */
  public void setDuration(long duration) {
    this.duration = duration;
    for (ClipListener listener : listeners) {
      listener.onClipDurationChanged(this, duration);
    }
  }

  public long getDuration() {
    return this.duration;
  }

  public ClipState getState() {
    return this.state;
  }

  /**
   * Listeners are notified even when the new state equals the current one.
   */
  public void setState(ClipState newState) {
    this.state = newState;

    for (ClipListener listener : listeners) {
      listener.onClipStateChange(this, newState);
    }
  }

  public void setVideoFile(String videoFile) {
    this.videoFile = videoFile;
  }

  public String getVideoPath() {
    return videoFile;
  }

  /**
   * Duplicates are kept and notified once per registration; removeListener drops only one
   * occurrence.
   */
  public void addListener(ClipListener listener) {
    this.listeners.add(listener);
  }

  public void removeListener(ClipListener listener) {
    this.listeners.remove(listener);
  }

  public String getDescription() {
    return "mVideoFile: " + videoFile + " duration " + getDuration();
  }

  public int getCameraId() {
    return cameraId;
  }

  public void setCameraId(int cameraId) {
    this.cameraId = cameraId;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  /** Notified after the data of a clip has been changed. */
  public interface ClipListener {

    /**
     * Will be called when the duration changed.
     *
     * @param clip The clip
     * @param newDuration The new duration
     */
    void onClipDurationChanged(Clip clip, long newDuration);

    /**
     * Will be called after the state has been changed.
     *
     * @param clip The clip
     * @param newState The new state of the clip
     */
    void onClipStateChange(Clip clip, ClipState newState);
  }

  /** The states of the video clip */
  public enum ClipState {
    /** State when the recorder is recording the current clip. */
    RECORDING,

    /** After the clip has been recorded successfully. */
    RECORDED,

    /** The clip has been soft removed. */
    SOFT_DELETED,

    /** In an invalid state. */
    INVALID,
  }
}
