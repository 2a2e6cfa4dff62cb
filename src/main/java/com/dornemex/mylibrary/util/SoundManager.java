/*
 * Plays short feedback sounds by id and keeps one prepared MediaPlayer per id in a static map
 * shared by every caller. The sound setting is read from preferences once and kept in isOpen until
 * setIsOpen replaces it. playSoundAndVibrate checks that setting, gets the player from the map or
 * builds it through getPlayer, and starts it. The shared completion listener rewinds each player
 * for its next start.
 */
package com.dornemex.mylibrary.util;

import static com.dornemex.mylibrary.util.Constants.PREFERENCE_SETTING;
import static com.dornemex.mylibrary.util.Constants.PREFERENCE_SETTING_SOUND;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Vibrator;

import com.eltara.courier.base.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {

	public static final int SOUND_SCAN_SUCCESS = 0;
	public static final int SOUND_SEARCH_SUCCESS = 1;
	public static final int SOUND_SEARCH_FAILED = 2;
	public static final int SOUND_SEARCH_NOTHING = 3;
	public static final int SOUND_SCANNING_SUCCESS = 4;
	private static Map<Integer, MediaPlayer> mediaPlayers = new HashMap<Integer, MediaPlayer>();

	private static final long VIBRATE_DURATION = 200L;
	private static final float BEEP_VOLUME = 0.10f;
	private static boolean vibrate;

	private static OnCompletionListener beepListener;

    /**
     * Null means not yet loaded; the next playSoundAndVibrate then reads it from preferences, so
     * setIsOpen(null) forces a fresh read.
     */
    private static Boolean isOpen;

	public static void playSoundAndVibrate(Activity activity, int soundId) {
        if (isOpen == null) {
            SharedPreferences setting = activity.getSharedPreferences(PREFERENCE_SETTING,
                    Activity.MODE_PRIVATE);
            // A missing key is written as true and committed, so sound defaults to on and later
            // reads find the key.
            if (setting.contains(PREFERENCE_SETTING_SOUND)) {
                isOpen = setting.getBoolean(PREFERENCE_SETTING_SOUND, true);
            } else {
                Editor editor = setting.edit();
                editor.putBoolean(PREFERENCE_SETTING_SOUND, true);
                editor.commit();
                isOpen = true;
            }

        }
		if (!isOpen)
			return;

		MediaPlayer mediaPlayer = mediaPlayers.get(soundId);
		if (mediaPlayer == null) {
			mediaPlayer = getPlayer(activity, soundId);
		}
		if (mediaPlayer != null) {
			// The player is put again even on a cache hit; a null player from a failed load is
			// never stored, so the next call tries the load again.
			mediaPlayers.put(soundId, mediaPlayer);
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private static MediaPlayer getPlayer(Activity activity, int soundId) {

		// Makes this activity's hardware volume keys adjust the music stream that the player uses.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		if (beepListener == null) {
			initListener();
		}
		mediaPlayer.setOnCompletionListener(beepListener);

		// An unknown sound id falls back to the scan-success sound.
		int file = R.raw.scan_success;
		switch (soundId) {
		case SOUND_SCAN_SUCCESS:
			file = R.raw.scan_success;
			break;
		case SOUND_SEARCH_SUCCESS:
			file = R.raw.search_success;
			break;
		case SOUND_SEARCH_FAILED:
			file = R.raw.search_failed;
			break;
		case SOUND_SEARCH_NOTHING:
			file = R.raw.search_nothing;
			break;
		case SOUND_SCANNING_SUCCESS:
			file = R.raw.scanning;
			break;
		default:
			break;
		}
		AssetFileDescriptor assetFileDescriptor = activity.getResources()
				.openRawResourceFd(file);

		try {
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			assetFileDescriptor.close();
			// Both channels play at 10% of full volume; prepare() runs synchronously, so start()
			// can follow at once.
			mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
			mediaPlayer.prepare();

			return mediaPlayer;
		} catch (IOException ioe) {
			return null;
		}
	}

	private static void initListener() {
		beepListener = new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Rewinding to the start on completion lets the cached player be started again
				// from the beginning.
				mediaPlayer.seekTo(0);
			}
		};
	}

    public static void setIsOpen(Boolean isOpen) {
        SoundManager.isOpen = isOpen;
    }

}
