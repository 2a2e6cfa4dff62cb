/*
 * Reads the two preferences and the ringer mode when created and on each updatePrefs, and creates
 * the tone generator only when a beep is wanted. playBeepSoundAndVibrate then beeps and vibrates
 * according to that saved state. close releases the tone generator, and a later updatePrefs
 * creates a new one. The methods are synchronized, so the generator is not released while a beep
 * is being started.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Beeps and/or vibrates on a successful scan, as the preferences "preferences_play_beep" (default
 * on) and "preferences_vibrate" (default off) say. There is no beep while the phone is silenced.
 */
final class BeepManager {

    private static final String TAG = BeepManager.class.getSimpleName();
    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;
    private boolean vibrate;

    BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    /** Reads the preferences again; called when the scan screen resumes. */
    synchronized void updatePrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The ringer mode is checked only here, so silencing the phone takes effect at the next
        // updatePrefs.
        playBeep = prefs.getBoolean("preferences_play_beep", true) && !isSilenced(activity);
        vibrate = prefs.getBoolean("preferences_vibrate", false);
        // The generator is created once and reused. If creation fails, the failure is logged and
        // the generator stays null, so no beep plays until a later updatePrefs succeeds.
        if (playBeep && toneGenerator == null) {
            try {
                // The beep uses the music stream, at volume 80 on ToneGenerator's 0–100 scale.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
            } catch (RuntimeException e) {
                Log.w(TAG, "No tone generator", e);
                toneGenerator = null;
            }
        }
    }

    synchronized void playBeepSoundAndVibrate() {
        if (playBeep && toneGenerator != null) {
            // The standard beep tone plays for 150 ms.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                try {
                    // Without the vibrate permission, the vibration is skipped and only a warning
                    // is logged.
                    vibrator.vibrate(VIBRATE_DURATION_MS);
                } catch (SecurityException e) {
                    Log.w(TAG, "No permission to vibrate", e);
                }
            }
        }
    }

    /** Frees the tone generator; updatePrefs makes a new one. */
    synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    private static boolean isSilenced(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Both vibrate mode and silent mode count as silenced; a null audio service does not.
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

}
