/*
 * Checks the countdown view's timed sequence on the main looper. It shows 3, 2, 1 and GO! 750 ms
 * apart, plays one media player per step, and calls the finish callback once while GO! is shown.
 * Other tests check that reset stops it from advancing or finishing, and that starting again ends
 * the player it replaces.
 */
package com.facebook.reel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {
  @Test
  public void countsThreeTwoOneGoWithASoundEachThenFinishes() {
    // The host plays no sound files: it is told each tone's length.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication());
    final List<String> finishedAt = new ArrayList<>();
    List<String> steps = new ArrayList<>();
    countdown.startAnimation(() -> finishedAt.add(countdown.getText().toString()));
    for (int i = 0; i < 4; i++) {
      // The first step shows at once, and each later step is reached by idling 750 ms. At step i,
      // the i-th player must be playing.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 750));
      steps.add(countdown.getText().toString());
      assertTrue(countdown.players[i].isPlaying());
    }
    assertEquals(List.of("3", "2", "1", "GO!"), steps);
    // The callback ran once, while GO! was on screen.
    assertEquals(List.of("GO!"), finishedAt);
  }

  @Test
  public void abortedCountdownStopsAndNeverFinishes() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication());
    final List<String> finishedAt = new ArrayList<>();
    countdown.startAnimation(() -> finishedAt.add("finished"));
    shadowOf(Looper.getMainLooper()).idle();
    // A reset after the first step leaves "3" showing 3 seconds later. The callback has not run,
    // and the first player is stopped.
    countdown.reset();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("3", countdown.getText().toString());
    assertTrue(finishedAt.isEmpty());
    assertFalse(countdown.players[0].isPlaying());
  }

  @Test
  public void aRestartReleasesThePlayerItReplaces() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication());
    countdown.startAnimation(() -> { });
    shadowOf(Looper.getMainLooper()).idle();
    MediaPlayer first = countdown.players[0];
    countdown.startAnimation(() -> { });
    shadowOf(Looper.getMainLooper()).idle();
    // The replaced player has reached the shadow's END state.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
  }
}
