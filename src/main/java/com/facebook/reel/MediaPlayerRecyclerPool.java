package com.facebook.reel;

import android.annotation.SuppressLint;

import com.facebook.debug.log.BLog;
import com.facebook.reel.data.DataController;
import com.facebook.reel.errors.RiffErrorReporter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Pools media players for videos, so that they can be recycled and reused.
 */
public class MediaPlayerRecyclerPool {

  /** Tag for logging. */
  private static final String poolTag = MediaPlayerRecyclerPool.class.getSimpleName();

  /** MediaPlayers that are currently in use. */
  final Queue<MediaPlayerWrapper> activePlayers;

  /** Pool of recycled video players, ready to be reused. */
  final Queue<MediaPlayerWrapper> recycledPlayers;

  /** DataController that abstracts download and caching of videos. */
  private DataController dataController;

  private RiffErrorReporter errorReporter;

  /** Id given to the next newly created player. */
  private int nextPlayerId = 0;

  boolean released;

  @SuppressLint("BadMethodUse-java.util.ArrayList._Constructor")
  public MediaPlayerRecyclerPool(
      DataController dataController,
      RiffErrorReporter errorReporter) {
    this.dataController = dataController;
    this.errorReporter = errorReporter;
    this.activePlayers = new LinkedList<>();
    this.recycledPlayers = new LinkedList<>();
  }

  /**
   * Returns a recycled media player, or a new one if none is recycled, and adds it to the active
   * queue.
   *
   * @return a media player.
   */
  public MediaPlayerWrapper getMediaPlayer() {
    BLog.v(poolTag, "getMediaPlayer()");
    // Taking a player reopens the pool after release(), so recycling works again.
    released = false;
    MediaPlayerWrapper nextPlayer;
    if (recycledPlayers.isEmpty()) {
      // Ids count up from 0 and restart at 0 after release(), so they are unique only between
      // releases.
      nextPlayer = new MediaPlayerWrapper(nextPlayerId++, dataController);
      activePlayers.add(nextPlayer);
      BLog.v(poolTag, "-- new mediaPlayer returned, totalSize: %d", activePlayers.size());
    } else {
      // A recycled player moves back into the active queue.
      nextPlayer = recycledPlayers.poll();
      activePlayers.add(nextPlayer);
      BLog.v(poolTag, "-- recycled mediaPlayer returned");
    }

    return nextPlayer;
  }

  /** Recycles the give mediaPlayer, by resetting it asynchronously. */
  public void recycleMediaPlayerAsync(MediaPlayerWrapper mediaPlayer) {
    // Requests after release() are ignored. Only players in the active queue are reset; others are
    // reported rather than thrown. contains() scans the whole queue.
    if (!released) {
      if (activePlayers.contains(mediaPlayer)) {
        new MediaPlayerResetTask(this, mediaPlayer).execute();
      } else {
        errorReporter.softReport(poolTag, "Recycling a non tracked mediaPlayer?!?");
      }
    }
  }

  /**
   * Releases all active and recycled media players and empties the pool.
   */
  public void release() {
    BLog.v(poolTag, "release()");

    // Set first so recycle requests are ignored until the next getMediaPlayer().
    released = true;

    // Let's release all media players once for all
    for (MediaPlayerWrapper mediaPlayer : activePlayers) {
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
    }
    activePlayers.clear();

    for (MediaPlayerWrapper mediaPlayer : recycledPlayers) {
      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
    }
    recycledPlayers.clear();

    // Sets the next player to 0
    nextPlayerId = 0;
  }
}
