/*
 * Plays raw sounds through one SoundPool with two streams. play starts a load and remembers
 * whether to loop, and the load-complete callback plays it. Only one looping stream is tracked, so
 * a new loop stops the previous one.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import com.talrilor.live.app.VideoChatApp;

/** Plays short call sounds (ringing in a loop, hang-up once) from raw resources. */
public class SoundPoolManager {
    private final SoundPool soundPool;
    private int loopStream;
    /**
     * Sound ids waiting for their load to finish, each mapped to whether it should loop.
     */
    private final Map<Integer, Boolean> pendingLoads = new HashMap<>();

    private SoundPoolManager() {
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, id, status) -> {
            Boolean loop = pendingLoads.remove(id);
            // A failed load, or an id that play never queued, is dropped without playing.
            if (status != 0 || loop == null) return;
            // A loop count of -1 repeats until stopped; 0 plays once.
            int stream = pool.play(id, 1f, 1f, 1, loop ? -1 : 0, 1f);
            if (loop) {
                pool.stop(loopStream);
                loopStream = stream;
            }
        });
    }

    public static SoundPoolManager create() {
        return new SoundPoolManager();
    }

    public void play(int rawId) {
        play(rawId, false);
    }

    /** Loads and plays the sound once loaded; looped sounds run until release or the next loop. */
    public void play(int rawId, boolean loop) {
        int soundId = soundPool.load(VideoChatApp.get(), rawId, 1);
        pendingLoads.put(soundId, loop);
    }

    public void autoPause() {
        soundPool.autoPause();
    }

    public void autoResume() {
        soundPool.autoResume();
    }

    public void release() {
        soundPool.release();
    }
}
