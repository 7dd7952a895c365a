/*
 * Runs a four-step countdown of text labels, one every 750 ms on a Handler, with each step playing
 * its own sound at left and right volumes read from resources. startAnimation posts the first
 * step. showNextStep shows a step, plays its sound and either posts itself again or, after the
 * last step, calls the listener. abortAnimation cancels the pending step and can stop the audio,
 * and reset additionally puts the first label back.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.reel.R;

public class CountdownView extends TextView {
    static final String[] countdownLabels = new String[]{"3", "2", "1", "GO!"};
    static final int[] countdownSounds = new int[]{R.raw.count_down_3, R.raw.count_down_2, R.raw.count_down_1, R.raw.count_down_go};
    static final int[] countdownVolumeLevels = new int[]{R.array.count_down_3_levels, R.array.count_down_2_levels, R.array.count_down_1_levels, R.array.count_down_go_levels};
    /**
     * One player slot per step, filled in showNextStep and kept across runs.
     */
    final MediaPlayer[] players = new MediaPlayer[countdownSounds.length];
    final Handler handler = new Handler();
    final Runnable tickRunnable = new CountdownTickRunnable(this);
    OnAnimationFinishedListener animationListener;
    /**
     * Set by abortAnimation and read by the next step that runs, which clears it and ends the
     * chain.
     */
    boolean aborted = false;
    int currentIndex = 0;

    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }

    public CountdownView(Context context) {
        super(context);
        resetCountdown();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetCountdown();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetCountdown();
    }

    // Shows the current step, plays its sound and schedules the next step.
    void showNextStep() {
        // An aborted run uses up the flag and stops without showing, playing or scheduling
        // anything.
        if (this.aborted) {
            this.aborted = false;
        } else {
            setText(countdownLabels[this.currentIndex]);
            // Each step owns one player slot. The previous player in that slot is stopped and
            // released before being replaced.
            stopPlayer(this.players[this.currentIndex]);
            if (this.players[this.currentIndex] != null) {
                this.players[this.currentIndex].release();
            }
            this.players[this.currentIndex] = MediaPlayer.create(getContext(), countdownSounds[this.currentIndex]);
            this.players[this.currentIndex].setOnCompletionListener(new CountdownCompletionListener(this));
            int[] levels = getContext().getResources().getIntArray(countdownVolumeLevels[this.currentIndex]);
            // Levels are percentages; a resource pair of 80 and 60 gives a left volume of 0.8 and
            // a right volume of 0.6.
            this.players[this.currentIndex].setVolume(levels[0] / 100.0f, levels[1] / 100.0f);
            this.players[this.currentIndex].start();
            this.currentIndex++;
            if (this.currentIndex >= countdownLabels.length) {
                // The listener fires once, right after the last sound starts, not when that sound
                // finishes.
                if (this.animationListener != null && !this.aborted) {
                    this.animationListener.onAnimationFinished();
                }
            } else {
                this.handler.postDelayed(this.tickRunnable, 750L);
            }
        }
    }

    public void startAnimation(OnAnimationFinishedListener listener) {
        this.aborted = false;
        this.animationListener = listener;
        this.currentIndex = 0;
        // A tick still queued from an earlier run is removed, so two step chains never interleave.
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.post(this.tickRunnable);
    }

    public void abortAnimation(boolean stopAudio) {
        this.aborted = true;
        this.animationListener = null;
        this.handler.removeCallbacks(this.tickRunnable);
        if (stopAudio) {
            for (MediaPlayer player : this.players) {
                stopPlayer(player);
            }
        }
    }

    public void reset() {
        abortAnimation(true);
        resetCountdown();
    }

    private void resetCountdown() {
        this.currentIndex = 0;
        // The last label comes from a string resource. Because the array is static, this replaces
        // it for every instance.
        countdownLabels[3] = getContext().getResources().getString(R.string.countdown_go);
        setText(countdownLabels[0]);
    }

    static void stopPlayer(MediaPlayer player) {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
