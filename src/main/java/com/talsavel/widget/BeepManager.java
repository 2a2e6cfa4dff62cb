/*
 * The ToneGenerator is created lazily on the first audible beep and reused until close releases
 * it. Both methods are synchronized, so a beep cannot run against a release, and a beep after
 * close simply creates a new generator.
 */
package com.talsavel.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

/**
 * Beeps and vibrates briefly when a code is read. The beep is skipped while the ringer is not in
 * normal mode.
 */
public final class BeepManager {
    private static final String TAG = "BeepManager";
    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Context context;
    private ToneGenerator toneGenerator;

    public BeepManager(Context context) {
        // Only the application context is kept, so a passed Activity is not retained for the
        // manager's lifetime.
        this.context = context.getApplicationContext();
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as not silenced, so the beep is still tried.
        boolean silenced = audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
        if (!silenced) {
            if (toneGenerator == null) {
                try {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
                } catch (RuntimeException e) {
                    Log.w(TAG, "No tone generator", e);
                }
            }
            if (toneGenerator != null) {
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
            }
        }
        // Vibration does not depend on ringer mode.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            try {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            } catch (SecurityException e) {
                Log.w(TAG, "No permission to vibrate", e);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
