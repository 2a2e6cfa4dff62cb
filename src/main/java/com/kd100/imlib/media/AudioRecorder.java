/*
 * Records audio with MediaRecorder into one fixed file path and reads back the file's playing
 * time. startRecording builds and configures the recorder on demand, then prepares and starts it.
 * stopRecording stops, resets and releases it and drops the reference, so the next start builds a
 * fresh recorder writing the same path. Recorder info events go to an OnInfoListener, tagged with
 * a session number drawn at random per instance.
 */
package com.kd100.imlib.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;

import java.util.Random;

import timber.log.Timber;

public class AudioRecorder {

    private MediaRecorder mMediaRecorder;
    private final String mOutputFilePath;
    private final Context mContext;
    private OnInfoListener mOnInfoListener;
    private final int mMaxDuration;
    private boolean isRecording = false;
    private int duration = 0;
    private final int mSession;

    public AudioRecorder(Context context, String outputFilePath, int maxDuration) {
        this.mContext = context;
        this.mOutputFilePath = outputFilePath;
        this.mMaxDuration = maxDuration;
        // This per-instance session id travels with every listener event, so a listener shared by
        // several recorders can tell them apart.
        mSession = new Random().nextInt();
    }

    /**
     * 采样频率
     *
     * @param sampleRate
     */
    public void setMaxSampleRateInHz(int sampleRate) {
        // 暂时没有作用，预留接口
    }

    /**
     * @param audioCodec 编码方式
     */
    public void setAudioCodec(int audioCodec) {
        // 暂时没有作用，预留接口
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void initRecorder(Context context) {
        this.mMediaRecorder = new MediaRecorder();
//        设置录音来源
        this.mMediaRecorder.setAudioSource(1);
        //        设置音频输出格式
        this.mMediaRecorder.setOutputFormat(2);
        //        设置音频的录制的编码格式
        this.mMediaRecorder.setAudioEncoder(3);
        //        设置最大录音时长
        this.mMediaRecorder.setMaxDuration(mMaxDuration);
        // mOnInfoListener is read when the event fires, so the listener may be set after the
        // recorder is built; only the max-duration event is mapped, and every other info code is
        // reported as MEDIA_RECORDER_INFO_ERROR with its extra value.
        mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (mOnInfoListener == null) {
                return;
            }
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                mOnInfoListener.onInfo(mSession, OnInfoListener.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, extra);
            } else {
                mOnInfoListener.onInfo(mSession, OnInfoListener.MEDIA_RECORDER_INFO_ERROR, extra);
            }
        });
    }

    public boolean startRecording() {

        if (mMediaRecorder == null) {
            initRecorder(this.mContext);
        }

        Timber.d("startRecord startRecord");
        Timber.d("file path:%s", mOutputFilePath);
        // Checked after the on-demand build: a second start while recording returns false and
        // leaves the running recorder alone.
        if (isRecording) {
            return false;
        }

        mMediaRecorder.setOutputFile(mOutputFilePath);

        // A failure here is logged and the recorder is released. isRecording stays false and
        // false is returned.
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            Timber.d("startRecord record success...");
        } catch (Exception e) {
            Timber.e("startRecord record fail:%s", e.toString());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        return isRecording;
    }

    public void stopRecording() {
        if (mMediaRecorder != null && isRecording) {
            // stop can throw; catching it lets reset and release still run, so the recorder is
            // freed and isRecording returns to false either way.
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                Timber.e("stopRecord fail:%s", e.toString());
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRecording = false;
        }
    }

    //    返回文件播放时长
    public int duration() {
        // A value of 0 means not yet measured, so the file is read through MediaPlayer once and
        // later calls return the cached value; if reading fails, duration stays 0 and the next
        // call tries again.
        if (duration == 0) {
            try {
                MediaPlayer mediaPlayer = MediaPlayer.create(mContext, Uri.parse(mOutputFilePath));
                int duration = mediaPlayer.getDuration();
                this.duration = duration;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.duration;
    }

    /**
     * 获取录音的最大振幅
     */
    public int getMaxAmplitude() {
        // Valid only while a recorder exists, between startRecording and stopRecording, since
        // mMediaRecorder is null at other times.
        return mMediaRecorder.getMaxAmplitude();
    }
}
