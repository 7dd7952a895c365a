package com.facebook.reel;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DataController;

/**
 * Wraps a media player in order to enable reuse of media players, and handles downloading and
 * caching of the video.
 */
public class MediaPlayerWrapper
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

  /** Tag for logging. */
  static final String playerTag = MediaPlayerWrapper.class.getSimpleName();

  /** Id of this media player. */
  final int id;

  /** Controller that downloads and caches videos. */
  final DataController dataController;

  /** MediaPlayer wrapped by the wrapper. */
  final MediaPlayer mediaPlayer;

  /** Listener that will be notify of interesting media player events. */
  private MediaPlayerCallback callback;

  /** SurfaceTexture to use with MediaPlayer. */
  private SurfaceTexture surfaceTexture;

  /** Whether MediaPlayer instance is currently bound. */
  boolean bound;

  /** Whether surfaceTexture was set. */
  private boolean surfaceReady;

  /** Whether MediaPlayer is preparing. */
  private boolean preparing;

  /** Whether MediaPlayer is prepared. */
  private boolean prepared;

  /** Whether MediaPlayer should start as soon as posible. */
  private boolean startWhenReady;

  /** Whether MediaPlayer completed playing. */
  private boolean completed;

  /** AsyncTask that deals with setting the media source asynchronously. */
  private MediaSourceLoadTask dataSourceTask;

  /** Key for the video currently bound to this media player. */
  private String videoKey;

  /**
   * Listeners are registered once per wrapper, because the same MediaPlayer is reused across
   * binds.
   */
  public MediaPlayerWrapper(int id, DataController dataController) {
    this.id = id;
    this.dataController = dataController;
    this.mediaPlayer = new MediaPlayer();
    this.mediaPlayer.setOnCompletionListener(this);
    this.mediaPlayer.setOnPreparedListener(this);
    this.mediaPlayer.setOnErrorListener(new MediaPlayerErrorListener(this));
    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    BLog.v(playerTag, "onPrepared() %d", id);
    prepared = true;
    preparing = false;
    if (callback != null) {
      callback.onMediaPlayerPrepared();
    }
    // Preparation starts only from start(), so the pending play continues here. If the binding or
    // surface went away meanwhile, start() only records the request.
    start();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // completed limits the callback to one call per playback; start() clears it before playing
    // again.
    if (callback != null && !completed) {
      BLog.v(playerTag, "onCompletion() %d", id);
      completed = true;
      callback.onCompletion();
    }
  }

  public void bind(
      String localPath,
      String videoKey,
      String downloadUrl,
      MediaPlayerCallback callback) {
    BLog.v(playerTag, "bind() %d", id);
    this.videoKey = videoKey;
    this.callback = callback;

    // Uncached videos are downloaded first and the callback gets onDownloading. Cached ones go
    // straight to loading the data source.
    if (!dataController.containsKeyInDiskCache(videoKey)) {
      BLog.v(playerTag, "-- video %s not in cache, downloading in MediaPlayer %d",
             videoKey,
             id);
      if (this.callback != null) {
        this.callback.onDownloading();
      }
      dataController.downloadVideo(localPath, videoKey, downloadUrl,
          new VideoDownloadCallback(this, videoKey));
    } else {
      this.setDataSourceAsync(videoKey);
      BLog.v(playerTag, "-- video %s in cache, getting it in MediaPlayer %d", videoKey, id);
    }
  }

  public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    BLog.v(playerTag, "setSurfaceTexture() %d", id);
    this.surfaceTexture = surfaceTexture;
    // A null texture detaches the surface and blocks starting until a new one arrives.
    if (surfaceTexture != null) {
      this.mediaPlayer.setSurface(new Surface(surfaceTexture));
      this.surfaceReady = true;
      this.startIfReady();
    } else {
      this.mediaPlayer.setSurface(null);
      this.surfaceReady = false;
    }
  }

  /**
   * Checks run in order. A missing binding or surface only records the request. A prepared player
   * plays, and an unprepared one begins async preparation once. While it prepares nothing happens,
   * since onPrepared calls start() again.
   */
  public void start() {
    if (!mediaPlayer.isPlaying()) {
      if (!bound || !surfaceReady) {
        BLog.v(playerTag, "start() --startWhenReady %d", id);
        startWhenReady = true;
      } else if (prepared) {
        completed = false;
        BLog.v(playerTag, "start() -- start %d", id);
        mediaPlayer.start();
      } else if (!preparing) {
        BLog.v(playerTag, "start() --prepareAsync %d", id);
        preparing = true;
        mediaPlayer.prepareAsync();
      }
    }
  }

  public void pause() {
    // There is nothing to pause before preparation finishes.
    if (!bound || !surfaceReady || !prepared) {
      return;
    }

    if (mediaPlayer.isPlaying()) {
      BLog.v(playerTag, "pause() %d", id);
      mediaPlayer.pause();
    }
  }

  /**
   * Returns the player to idle for reuse. release() instead frees it for good, and the wrapper
   * must not be used after that.
   */
  public void reset() {
    BLog.v(playerTag, "reset() %d", id);

    // cancel(false) does not interrupt a task already running.
    if (dataSourceTask != null && !dataSourceTask.isCancelled()) {
      dataSourceTask.cancel(false);
      dataSourceTask = null;
    }

    mediaPlayer.reset();

    // The texture passed in is released here, so callers must not use it after a reset.
    if (surfaceTexture != null) {
      surfaceTexture.release();
    }

    resetState();
  }

  public void release() {
    BLog.v(playerTag, "release() %d", id);

    if (dataSourceTask != null && !dataSourceTask.isCancelled()) {
      dataSourceTask.cancel(false);
      dataSourceTask = null;
    }

    try {
      mediaPlayer.stop();
    } catch (IllegalStateException e) {
      // A player that was never prepared cannot be stopped; release() frees it all the same.
    }
    mediaPlayer.release();

    if (surfaceTexture != null) {
      surfaceTexture.release();
    }

    resetState();
  }

  public int getId() {
    return id;
  }

  public void clearListener() {
    callback = null;
  }

  /**
   * Requests are cancelled before videoKey is cleared; the reverse order would pass null.
   */
  private void resetState() {
    // Cancel any checked out copy of this video.
    dataController.cancelVideoRequestsForVideo(videoKey);

    videoKey = null;
    callback = null;
    bound = false;
    surfaceReady = false;
    preparing = false;
    prepared = false;
    startWhenReady = false;
    surfaceTexture = null;
  }

  final void startIfReady() {
    if (startWhenReady && surfaceReady && bound) {
      start();
    }
  }

  /**
   * Only one load task may be stored at a time, and a second call throws. reset() and release()
   * clear it.
   */
  final void setDataSourceAsync(String videoKey) {
    if (dataSourceTask != null) {
      throw new IllegalStateException("Found an already SetDataSourceAsyncTask running");
    }
    dataSourceTask = new MediaSourceLoadTask(this);
    dataSourceTask.execute(videoKey);
  }

  /**
   * Calls back when the mediaPlayer completed or finished preparing.
   */
  public interface MediaPlayerCallback {
    void onCompletion();
    void onMediaPlayerPrepared();
    void onDownloading();
  }
}
