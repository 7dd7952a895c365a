/*
 * Runs one video view's playback as a small state machine: NON_PROMINENT shows only a blurred
 * thumbnail, PROMINENT holds a pooled media player bound to the video plus a texture view, and
 * PLAYING means the player has been started. Callers bind a video and request states through
 * setState. requestedState keeps the latest request, while currentState keeps what has actually
 * taken effect. Playback needs both PROMINENT and a ready surface, so a PLAYING request made
 * before the surface arrives is finished later in onSurfaceAvailable. Player callbacks switch the
 * view between its loading and ready displays, and completion drops back to PROMINENT.
 */
package com.facebook.reel.ui.video;

import static com.facebook.reel.ui.video.VideoViewController.VideoViewControllerState.INIT;
import static com.facebook.reel.ui.video.VideoViewController.VideoViewControllerState.NON_PROMINENT;
import static com.facebook.reel.ui.video.VideoViewController.VideoViewControllerState.PLAYING;
import static com.facebook.reel.ui.video.VideoViewController.VideoViewControllerState.PROMINENT;

import android.graphics.SurfaceTexture;

import com.facebook.debug.log.BLog;
import com.facebook.reel.MediaPlayerRecyclerPool;
import com.facebook.reel.MediaPlayerWrapper;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.model.Video;

public class VideoViewController implements MediaPlayerWrapper.MediaPlayerCallback {
    private static final String TAG = VideoViewController.class.getSimpleName();

    public interface Callback {
        public void onVideoCompletion();
    }

    public enum VideoViewControllerState {
        INIT,
        NON_PROMINENT,
        PROMINENT,
        PLAYING
    }

    private final MediaPlayerRecyclerPool mediaPlayerPool;
    private final VideoView videoView;

    /**
     * currentState trails requestedState only while a PLAYING request waits for a surface; INIT in
     * both means there is no player and no texture view yet.
     */
    private VideoViewControllerState currentState = INIT;
    private VideoViewControllerState requestedState = INIT;
    private Callback callback;
    private String compositionUuid;
    private String videoUuid;
    private String videoUrl;
    private MediaPlayerWrapper mediaPlayer;
    /**
     * True once the current player has received the surface; cleared whenever the texture view is
     * removed or its surface is destroyed.
     */
    private boolean surfaceReady;

    public VideoViewController(VideoView videoView) {
        this.videoView = videoView;
        mediaPlayerPool = RiffApplication.getMediaPlayerRecyclerPool();
    }

    public void bind(String compositionUuid, Video video, Callback callback, boolean prominent) {
        BLog.v(TAG, "bind() videoUUID: %s", video.getUUID());
        // The identifiers are stored before setState because the PROMINENT branch binds the player
        // with them; if the state asked for is already requested, setState returns early and only
        // these fields and the thumbnail change.
        this.callback = callback;
        this.compositionUuid = compositionUuid;
        this.videoUuid = video.getUUID();
        this.videoUrl = video.getUrl();
        BLog.v(TAG, "-- %s %s", currentState.name(), requestedState.name());
        videoView.dataController.setImageUrlTo(video.getThumbnailUrl(), videoView.blurImage);
        if (prominent) {
            setState(PROMINENT);
        } else {
            setState(NON_PROMINENT);
        }
    }

    public void onSurfaceAvailable(SurfaceTexture surface) {
        // The surface is handed over only while PROMINENT, when a player is present; a surface
        // arriving in PLAYING or NON_PROMINENT is ignored.
        if (!surfaceReady && currentState == PROMINENT) {
            mediaPlayer.setSurfaceTexture(surface);
            surfaceReady = true;
            // Finishes a PLAYING request made before the surface existed: PROMINENT then PLAYING
            // leaves currentState at PROMINENT until this starts the player.
            if (currentState == PROMINENT && requestedState == PLAYING) {
                mediaPlayer.start();
                currentState = requestedState;
            }
        }
    }

    public void onSurfaceDestroyed() {
        BLog.v(TAG, "onSurfaceDestroyedvideoUUID: %s", videoUuid);
        // Only clears the flag and logs; the player keeps its state, and a later surface is passed
        // to it only while PROMINENT.
        if (surfaceReady) {
            surfaceReady = false;
            BLog.w(TAG, "SurfaceTexture destroyed while VideoView state still PROMINENT/PLAYING %s", videoUuid);
        }
    }

    public void setState(VideoViewControllerState state) {
        if (state == INIT) {
            throw new IllegalStateException("Init is not a valid state for the VideoViewController");
        }

        // A repeated request returns at once, even when the earlier one is still pending.
        if (state == requestedState) {
            return;
        }
        requestedState = state;
        // A request back to the current state, such as PROMINENT while PLAYING waits for a
        // surface, only replaces the pending request.
        if (requestedState == currentState) {
            return;
        }

        switch (requestedState) {
            case NON_PROMINENT: {
                BLog.w(TAG, "SurfaceTexture nonProminent %s", videoUuid);
                // A started player is paused before its texture view is removed and it goes back
                // to the pool.
                if (currentState == PLAYING) {
                    mediaPlayer.pause();
                }
                videoView.setState(VideoDisplayState.BLURRED);
                surfaceReady = false;
                videoView.removeTextureView();
                // Coming from INIT there is no player to return; from PROMINENT or PLAYING one was
                // always taken in the PROMINENT branch.
                if (currentState != INIT) {
                    MediaPlayerWrapper mediaPlayer = this.mediaPlayer;
                    // The listener is cleared before recycling so callbacks stop reaching this
                    // controller once the pool hands the player out again.
                    this.mediaPlayer.clearListener();
                    this.mediaPlayer = null;
                    mediaPlayerPool.recycleMediaPlayerAsync(mediaPlayer);
                }
                currentState = requestedState;
                break;
            }
            case PROMINENT: {
                // Leaving PLAYING only pauses and keeps the bound player and surface; coming from
                // NON_PROMINENT or INIT sets up a texture view and a pooled player, with the
                // surface arriving later through onSurfaceAvailable.
                if (currentState == PLAYING) {
                    mediaPlayer.pause();
                } else {
                    videoView.setState(VideoDisplayState.READY);
                    videoView.addTextureView();
                    mediaPlayer = mediaPlayerPool.getMediaPlayer();
                    mediaPlayer.bind(compositionUuid, videoUuid, videoUrl, this);
                    BLog.v(TAG, "-- binding");
                }
                currentState = requestedState;
                break;
            }
            case PLAYING: {
                // PLAYING can only follow PROMINENT; requesting it from NON_PROMINENT or INIT
                // throws.
                if (currentState != PROMINENT) {
                    throw new IllegalStateException("Before play the video, the view needs to be PROMINENT");
                }
                // Without a surface the request stays pending in requestedState, and
                // onSurfaceAvailable starts playback once the surface arrives.
                if (surfaceReady) {
                    mediaPlayer.start();
                    currentState = requestedState;
                }
                break;
            }
        }
    }

    public VideoViewControllerState getCurrentState() {
        return currentState;
    }

    public void recycle() {
        // Blurs the view, removes the texture view and returns the player to the pool, unless the
        // controller is already NON_PROMINENT.
        if (currentState != NON_PROMINENT) {
            setState(NON_PROMINENT);
        }
    }

    /**
     * Same view teardown as the NON_PROMINENT branch of setState, except that the player is
     * detached without being paused or returned to the pool.
     */
    public void setNonProminentWithoutRecycleMediaPlayer() {
        if (currentState == NON_PROMINENT) {
            // When already blurred, only the pending request is reset.
            requestedState = NON_PROMINENT;
            return;
        }
        videoView.setState(VideoDisplayState.BLURRED);
        surfaceReady = false;
        videoView.removeTextureView();
        if (mediaPlayer != null) {
            this.mediaPlayer.clearListener();
            this.mediaPlayer = null;
            // Just set to Null, without recycle
        }
        currentState = NON_PROMINENT;
        requestedState = NON_PROMINENT;
    }

    @Override
    public void onCompletion() {
        BLog.v(TAG, "onCompletion() videoUUID: %s, playerId: %d", videoUuid, mediaPlayer.getId());
        // Completion returns the controller to PROMINENT, which pauses the player but keeps it and
        // its surface, before the callback is told.
        setState(PROMINENT);
        if (callback != null) {
            callback.onVideoCompletion();
        }
    }

    @Override
    public void onMediaPlayerPrepared() {
        BLog.v(TAG, "onMediaPlayerPrepared() videoUUID: %s, playerId: %d", videoUuid, mediaPlayer.getId());
        // Preparation clears the progress indicator and downloading shows it; both also unblur the
        // thumbnail.
        videoView.setState(VideoDisplayState.READY);
    }

    @Override
    public void onDownloading() {
        BLog.v(TAG, "onDownloading() videoUUID: %s, playerId: %d", videoUuid, mediaPlayer.getId());
        videoView.setState(VideoDisplayState.LOADING);
    }
}
