/*
 * Plays four short game sounds through one SoundPool and keeps the sound-enabled setting in
 * encrypted preferences. getInstance creates the shared instance on first use and re-reads the
 * preference on every call. The pool and sound ids are static, so every instance shares them.
 * SoundPool loads samples asynchronously, so a play call right after creation may be silent.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import ir.lorritro.quiz.enums.SoundType;
import ir.lorritro.quiz.EncryptedPrefs;

import java.util.Objects;

public class SoundManager {
    public static SoundManager instance = null;
    public static SoundPool soundPool;
    public static int btnSoundId;
    public static int successSoundId;
    public static int tickSoundId;
    public static int failedSoundId;
    public AudioAttributes audioAttributes;
    public final int maxStreams = 2;
    public int currentStreamId = 0;
    /**
     * A stored "Y" or an empty value turns sound on; any other stored value turns it off.
     */
    public static boolean soundEnabled = true;

    public SoundManager(Context context) {
        soundEnabled = Objects.equals(EncryptedPrefs.getString(context, "isSoundEnable", "Y"), "Y") ||
                Objects.equals(EncryptedPrefs.getString(context, "isSoundEnable", "Y"), "");
        // SoundPool.Builder needs API 21; older devices use the older constructor with the music
        // stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
        } else soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);

        btnSoundId = soundPool.load(context, SoundType.BTN.getType(), 1);
        successSoundId = soundPool.load(context, SoundType.Success.getType(), 1);
        failedSoundId = soundPool.load(context, SoundType.Failed.getType(), 1);
        tickSoundId = soundPool.load(context, SoundType.Tick.getType(), 1);
    }

    public static SoundManager getInstance(Context context) {
        soundEnabled = Objects.equals(EncryptedPrefs.getString(context, "isSoundEnable", "Y"), "Y") ||
                Objects.equals(EncryptedPrefs.getString(context, "isSoundEnable", "Y"), "");
        if (instance == null) instance = new SoundManager(context);
        return instance;
    }

    public void playBtnSound() {
        // Plays at half volume on both channels for button taps.
        if (soundEnabled) soundPool.play(btnSoundId, 0.5f, 0.5f, 1, 0, 1);
    }

    public void playFailedSound() {
        if (soundEnabled) soundPool.play(failedSoundId, 1, 1, 1, 0, 1);
    }

    public void playSuccessSound() {
        if (soundEnabled) soundPool.play(successSoundId, 1, 1, 1, 0, 1);
    }

    public void playTickSound() {
        if (soundEnabled) {
            // Stops the previous tick stream before starting a new one, so only one tick loop
            // started here runs at a time.
            soundPool.stop(currentStreamId);
            // A loop value of 999 repeats the tick 999 times after the first play; the returned
            // stream id is kept for stopSound.
            currentStreamId = soundPool.play(tickSoundId, 1, 1, 1, 999, 1);
        }
    }

    public void setSoundEnabled(Context context, boolean enabled) {
        // Stores "Y" or "N" and updates the static flag at once, which every play method checks.
        if (enabled) EncryptedPrefs.putString(context, "isSoundEnable", "Y");
        else EncryptedPrefs.putString(context, "isSoundEnable", "N");
        SoundManager.soundEnabled = enabled;
    }

    public void stopSound() {
        soundPool.stop(currentStreamId);
    }
}
