/*
 * Plays short prompt sounds by type, gated by a "setting_sound" preference that is read once and
 * then kept in a static flag. The first request for a type builds a MediaPlayer from a raw
 * resource, prepares it at low volume and stores it in a static map. Later requests for that type
 * reuse the stored player. One shared completion listener rewinds every player, so each start()
 * replays the clip from the beginning.
 */
package com.eltara.courier.player;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.eltara.courier.base.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.10f;

    public static final int SOUND_SCAN_SUCCESS = 0;
    public static final int SOUND_SEARCH_SUCCESS = 1;//搜索单号 搜索成功提示音
    public static final int SOUND_SEARCH_FAILED = 2;//搜索单号 搜索失败提示音
    public static final int SOUND_SEARCH_NOTHING = 3;//搜索单号 无结果提示音
    public static final int SOUND_SCANNING_SUCCESS = 4;
    private static final boolean vibrate = false;
    /**
     * Holds one prepared player per type value, filled lazily by playSoundAndVibrate.
     */
    private static final Map<Integer, MediaPlayer> mediaPlayers = new HashMap<>();
    private static MediaPlayer.OnCompletionListener beepListener;
    /**
     * Null means the preference has not been read yet. Once set, the value is kept, so a later
     * change to the stored preference only takes effect through setIsOpen.
     */
    private static Boolean isOpen = null;

    public static void playSoundAndVibrate(Activity act, int type) {
        // On the first call the preference is read. If the key is absent, true is written
        // synchronously with commit, so sound defaults to on.
        if (isOpen == null) {
            SharedPreferences setting = act.getSharedPreferences("setting", act.MODE_PRIVATE);
            if (setting.contains("setting_sound")) {
                isOpen = setting.getBoolean("setting_sound", true);
            } else {
                SharedPreferences.Editor edit = setting.edit();
                edit.putBoolean("setting_sound", true);
                edit.commit();
                isOpen = true;
            }
        }

        if (!isOpen) {
            return;
        }

        // 按提示音类型复用已创建的播放器
        MediaPlayer player = mediaPlayers.get(type);
        // If creation fails, nothing plays and the map stays empty for this type, so the next call
        // tries again.
        if (player == null) {
            player = getPlayer(act, type);
        }
        if (player != null) {
            mediaPlayers.put(type, player);
            player.start();
        }
    }

    private static MediaPlayer getPlayer(final Activity act, int type) {
        // Makes the activity's volume keys adjust the music stream, the same stream the player is
        // set to.
        act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if (beepListener == null) {
            initListener();
        }
        player.setOnCompletionListener(beepListener);
        // Starts as scan_success, so a type value outside the listed cases plays the scan success
        // clip.
        int soundId = R.raw.scan_success;
        switch (type) {
            case SOUND_SEARCH_SUCCESS:
                soundId = R.raw.search_success;
                break;
            case SOUND_SEARCH_FAILED:
                soundId = R.raw.search_failed;
                break;
            case SOUND_SEARCH_NOTHING:
                soundId = R.raw.search_nothing;
                break;
            case SOUND_SCAN_SUCCESS:
                soundId = R.raw.scan_success;
                break;
            case SOUND_SCANNING_SUCCESS:
                soundId = R.raw.scanning;
                break;

        }
        // A raw resource shares its file with other resources, so setDataSource needs the
        // descriptor together with its start offset and length.
        AssetFileDescriptor file = act.getResources().openRawResourceFd(
                soundId);
        try {
            player.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            file.close();
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // Prepares synchronously, so start() can be called as soon as the player is returned.
            player.prepare();
            return player;
        } catch (IOException ioe) {
        }
        return null;
    }

    private static void initListener() {
        beepListener = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinding on completion lets a reused player play from the start on its next
                // start().
                mediaPlayer.seekTo(0);
            }
        };
    }

    public static void setIsOpen(Boolean open) {
        isOpen = open;
    }
}
