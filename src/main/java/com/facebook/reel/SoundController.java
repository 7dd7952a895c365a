package com.facebook.reel;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.format.DateUtils;

/**
 * A class that manages sound-related decisions. In particular, it has the ability to
 * - mute/unmute system sounds.
 * - mute music when the ringer is not in normal mode, at most once an hour.
 * - play a pull-to-refresh sound on demand.
 */
public class SoundController {
    final Context context;

    private final AudioManager audioManager;
    private SoundPool soundPool;
    private SoundVolumeConfig ptrSound;

    private boolean muted;
    /**
     * System volume saved by the last mute; -1 after an unmute.
     */
    private int savedVolume;
    // 0 until the music has been muted for the first time.
    private long lastMuteTime = 0;

    public SoundController(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Calling this twice before unmuting saves 0 the second time, so unmute then restores 0.
     */
    public void muteSystemSounds() {
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);

        audioManager.setStreamVolume(
                AudioManager.STREAM_SYSTEM,
                0,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        muted = true;
    }

    public void unmuteSystemSounds() {
        // Does nothing unless muteSystemSounds ran since the last unmute.
        if (muted) {
            audioManager.setStreamVolume(
                    AudioManager.STREAM_SYSTEM,
                    savedVolume,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

            muted = false;
            savedVolume = -1;
        }
    }

    /**
     * Mutes the music when the ringer is not in normal mode: on the first call, then at most once an hour.
     **/
    public void maybeMuteMedia() {
        long now = System.currentTimeMillis();
        boolean ringerNormal = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        boolean isLongTimeNow = (now - lastMuteTime) >= DateUtils.HOUR_IN_MILLIS;
        // Mute on the first call. Then go by time.
        boolean neverMuted = lastMuteTime == 0;

        if (!ringerNormal && (isLongTimeNow || neverMuted)) {
            // Flags 0: no volume UI is shown and no sound plays for the change.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                0);

            lastMuteTime = now;
        }
    }

    public void playPtrSound() {
        // ptrSound is null until initPtrSound() is called and after releasePtrSound().
        if (ptrSound != null) {
          // Priority 1, loop 0 plays once, rate 1.0 is normal speed.
          soundPool.play(
              ptrSound.soundId,
              ptrSound.leftVolume,
              ptrSound.rightVolume,
              1,
              0,
              1.0f);
        }
    }

    public void initPtrSound() {
        // maxStreams 1 allows one refresh sound at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        int soundId = soundPool.load(
                context,
                R.raw.pull_to_refresh,
                1);

        ptrSound = new SoundVolumeConfig(
                this,
                soundId,
                R.array.pull_to_refresh);
    }

    public void releasePtrSound() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        ptrSound = null;
    }
}
