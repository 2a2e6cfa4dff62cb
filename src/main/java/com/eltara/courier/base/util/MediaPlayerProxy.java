/*
 * Plays a single raw-resource sound through one MediaPlayer and lets a MediaController drive it.
 * setPlaySource stores the resource id, resets any existing player and prepares it synchronously.
 * start, pause and seekTo then act on that player and forward events to the controller. Errors and
 * close release the player; after that the control methods are no-ops until a source is set again.
 */
package com.eltara.courier.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.eltara.courier.base.widget.MediaController;

import java.io.IOException;

/**
 * just create for sound
 */
public class MediaPlayerProxy implements MediaPlayer.OnErrorListener, MediaController.MediaPlayerControl, MediaPlayer.OnCompletionListener {
    private final Context mContext;
    /**
     * Raw resource id that prepare opens; it is reused when an error triggers a re-prepare.
     */
    private int mDataSource;
    private MediaPlayer mMediaPlayer;
    private MediaController mMediaController;

    public MediaPlayerProxy(Context context) {
        mContext = context;
        mMediaPlayer = null;
    }

    public Context getContext() {
        return mContext;
    }

    private void prepare() {
        // Makes the hardware volume keys of a hosting Activity adjust the music stream that the
        // sound plays on.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            AssetFileDescriptor file = getContext().getResources().openRawResourceFd(mDataSource);
            // The offset and length restrict playback to this resource's slice of the packaged APK
            // file.
            mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // If opening or preparing fails, the player is dropped, so every later call sees a
            // null player and does nothing.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setMediaController(MediaController mediaController) {
        this.mMediaController = mediaController;
        if (null != mediaController) {
            mMediaController.setMediaPlayer(this);
        }
    }

    public void setPlaySource(int dataSource) {
        mDataSource = dataSource;
        if (mMediaPlayer != null) {
            // reset returns an already used player to its idle state, which setDataSource requires
            // before a new source is given.
            mMediaPlayer.reset();
        }
        prepare();
    }

    public void close() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // When the media server has died, the player is only released. Any other error releases it
        // and prepares the same resource again, so it can be restarted.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            close();
        } else {
            close();
            prepare();
        }
        if (mMediaController != null) {
            mMediaController.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            if (mMediaController != null) {
                mMediaController.onStart();
            }
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            if (mMediaController != null) {
                mMediaController.onPause();
            }
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 rather than failing when there is no player, for example after close or a
        // failed prepare.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean canPause() {
        return isPlaying();
    }

    @Override
    public boolean canStart() {
        return !isPlaying();
    }

    @Override
    public void seekTo(int pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mMediaController != null) {
            mMediaController.onComplete();
        }
        if (mMediaPlayer != null) {
            // Rewinding on completion lets the next start replay the sound from the beginning.
            mMediaPlayer.seekTo(0);
        }
    }
}
