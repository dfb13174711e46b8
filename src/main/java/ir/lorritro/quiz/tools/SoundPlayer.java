/*
 * Plays short game sounds from one process-wide SoundPool. The first getInstance call builds the
 * player and loads four sounds with the given context; later calls return the same object and
 * ignore their context. The button, success and failure sounds each play once. The tick loops
 * until stopTick or another playTick.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import ir.lorritro.quiz.enums.SoundType;

public class SoundPlayer {
    // SoundPool
    private static SoundPool soundPool;
    private AudioAttributes audioAttributes;
    /**
     * At most two streams play at once, so a third sound can cut one off.
     */
    private final int SOUND_POOL_MAX = 2;

    // soundPoolのリソースID
    private static int tickSoundId;
    private static int btnSoundId;
    private static int successSoundId;
    private static int failedSoundId;

    // soundPoolのストリームID
    private int nowTickStreamId = 0;


    // シングルトンインスタンス
    private static SoundPlayer instance;

    private SoundPlayer(Context context) {
        // SoundPool.Builder with game-usage attributes needs API 21; older devices use the
        // deprecated constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(SOUND_POOL_MAX)
                    .build();
        } else {
            soundPool = new SoundPool(SOUND_POOL_MAX, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool loads asynchronously, so a play call made right after the first getInstance
        // can be silent until loading finishes.
        btnSoundId = soundPool.load(context, SoundType.BTN.getType(), 1);
        successSoundId = soundPool.load(context, SoundType.Success.getType(), 1);
        failedSoundId = soundPool.load(context, SoundType.Failed.getType(), 1);
        tickSoundId = soundPool.load(context, SoundType.Tick.getType(), 1);
    }

    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }


    public void playBtn() {
        // Half volume on both channels, priority 1, no repeat, normal rate.
        soundPool.play(btnSoundId, 0.5f, 0.5f, 1, 0, 1.f);
    }

    public void playSuccess() {
        soundPool.play(successSoundId, 1.0f, 1.0f, 1, 0, 1.f);
    }

    public void playFailed() {
        soundPool.play(failedSoundId, 1.0f, 1.0f, 1, 0, 1.f);
    }

    public void playTick() {
        // A loop count of 999 repeats the tick up to 1000 times. A second call stops the
        // earlier loop before starting a new one.
        soundPool.stop(nowTickStreamId);
        nowTickStreamId = soundPool.play(tickSoundId, 1.0f, 1.0f, 1, 999, 1.f);
    }

    /**
     * Before any playTick the stream id is 0, which matches no stream, so this call does nothing.
     */
    public void stopTick() {
        soundPool.stop(nowTickStreamId);
    }

}
