/*
 * Keeps two maps shared by play and the load listener, one from raw resource id to pool sample id
 * and one from sample id to loaded. Both methods are synchronized on this object.
 */
package com.eltara.courier.camera;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the scanners' short sounds (raw resources) with a SoundPool; a sound plays as soon as it
 * is loaded the first time, then from the pool.
 */
public class SoundManager {

    private final SoundPool soundPool;
    private final Map<Integer, Integer> soundIds = new HashMap<>();
    private final Map<Integer, Boolean> loaded = new HashMap<>();

    public SoundManager() {
        // At most two sounds play at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            // Status 0 is success. A failed load is never marked, and since its resource already
            // has a sample id, it is neither reloaded nor played.
            if (status == 0) {
                loaded.put(sampleId, true);
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        });
    }

    public synchronized void play(Context context, int rawResId) {
        Integer soundId = soundIds.get(rawResId);
        if (soundId == null) {
            soundIds.put(rawResId, soundPool.load(context.getApplicationContext(), rawResId, 1));
            return;
        }
        // A call made while the sound is still loading is dropped, not queued.
        if (Boolean.TRUE.equals(loaded.get(soundId))) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public synchronized void release() {
        soundPool.release();
        soundIds.clear();
        loaded.clear();
    }
}
