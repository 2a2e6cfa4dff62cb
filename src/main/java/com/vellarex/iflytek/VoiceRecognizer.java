/*
 * Wraps the iFlytek cloud speech recognizer so a caller gets continuous Mandarin dictation through
 * callbacks. The constructor sets up the SDK utility, creates the recognizer and applies a fixed
 * parameter set; startListening then hands an inner listener to the SDK. That listener forwards
 * volume and speech-boundary events, joins each parsed text piece onto a shared buffer and offers
 * the joined text to the caller. While the loop flag is set, it restarts listening after end of
 * speech or an error; stopListening clears that flag and release tears the recognizer down.
 */
package com.vellarex.iflytek;

import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.courier.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：
 * 语音识别
 */
public class VoiceRecognizer {
    public static final String TAG = "VoiceRecognizer";
    private OnVolumeChangeListener mOnVolumeChangeListener;
    /**
     * Set by startListening and cleared by stopListening; onEndOfSpeech and onError read it to
     * decide whether to open a new session.
     */
    private boolean isLoop = true;//识别中是否循环
    private SpeechRecognizer mIat; //语音识别对象
    private OnResultListener mResultListener; //语音回调
    /**
     * Pieces accumulate across onResult calls until the caller accepts them or a start or stop
     * clears them, e.g. "今天" then "天气" is offered as "今天天气" on the second callback.
     */
    private List<String> mIatResults = new ArrayList<>();  //缓存识别结果

    public VoiceRecognizer(OnResultListener resultListener) {
        mResultListener = resultListener;
        // The utility is created before the recognizer so the SDK already holds the app id when
        // createRecognizer runs.
        SpeechUtility.createUtility(BaseApplication.get(), "appid=" + "YOUR_APP_ID");
        mIat = SpeechRecognizer.createRecognizer(BaseApplication.get(), mInitListener);
        initParams();
    }

    /**
     * 设置监听音量变化的监听器
     */
    public void setVolumeChangeListener(OnVolumeChangeListener onVolumeChangeListener) {
        mOnVolumeChangeListener = onVolumeChangeListener;
    }

    /**
     * Static, so one listener is shared by every instance; any non-zero init code shows a toast
     * besides the log line.
     */
    private static InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            ToggleLog.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Toast.makeText(BaseApplication.get(), "初始化错误", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void initParams() {
        // Skipped when createRecognizer returned null, and every later call guards the same way,
        // so such an instance silently does nothing.
        if (null != mIat) {
            // 清空参数
            mIat.setParameter("params", null);
            // 设置引擎
            mIat.setParameter("engine_type", "cloud");
            // 设置返回结果格式
            mIat.setParameter("result_type", "json");
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", "mandarin ");
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            mIat.setParameter("vad_bos", "4000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            mIat.setParameter("vad_eos", "3000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            mIat.setParameter("asr_ptt", "0");
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mIat.setParameter("audio_format", "wav");
            mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }
    }

    private RecognizerListener mRecognizerListener = new VoiceRecognizerListener();

    public void startListening() {
        ToggleLog.d(TAG, "startListening");
        // Reset here so a session started after stopListening restarts itself again.
        isLoop = true;
        mIatResults.clear();//清除上一次缓存的识别结果
        if (null != mIat) {
            mIat.startListening(mRecognizerListener);
        }
    }


    public boolean isListening() {
        if (null != mIat) {
            return mIat.isListening();
        }
        return false;
    }

    public void stopListening() {
        ToggleLog.d(TAG, "stopListening");
        // Cleared before the SDK stop so the end-of-speech or error callback that follows does not
        // start a new session.
        isLoop = false;
        mIatResults.clear();//清除上一次缓存的识别结果
        if (null != mIat) {
            mIat.stopListening();
        }
    }

    public void release() {
        if (null != mIat) {
            mIat.cancel();// 取消识别会话
            mIat.destroy();
        }
    }

    private class VoiceRecognizerListener implements RecognizerListener {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            ToggleLog.d(TAG, "volume:" + volume);
            if (null != mOnVolumeChangeListener) {
                mOnVolumeChangeListener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            ToggleLog.d(TAG, "onBeginOfSpeech");
            if (null != mResultListener) {
                mResultListener.onBeginOfSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            ToggleLog.d(TAG, "onEndOfSpeech");
            if (null != mResultListener) {
                mResultListener.onEndOfSpeech();
            }
            // Restarting goes through startListening, which empties the buffer, so text from the
            // finished session is not carried into the next one.
            if (isLoop) {
                startListening();
            }
        }


        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            ToggleLog.d(TAG, results.getResultString());
            // Callbacks whose parsed text is empty leave the buffer and caller untouched.
            String text = JsonParser.parseIatResult(results.getResultString());
            ToggleLog.d(TAG, "result=" + text);
            if (!TextUtils.isEmpty(text)) {
                mIatResults.add(text);//缓存识别结果
                StringBuilder builder = new StringBuilder();
                for (String key : mIatResults) {
                    builder.append(key);
                }
                // Text is offered only while a session is active; a true return empties the buffer
                // so the next offer starts fresh, a false return keeps the text to be joined with
                // later pieces.
                if (isListening() && null != mResultListener) {
                    boolean res = mResultListener.onResult(builder.toString());
                    if (res) {
                        mIatResults.clear();//清除上一次缓存的识别结果
                    }
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            ToggleLog.d(TAG, "onError>>>" + speechError.getMessage());
            // The error is only logged, never passed to the caller; when looping, a new session
            // starts instead.
            if (isLoop) {
                startListening();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            ToggleLog.d(TAG, "onEvent>>>" + (null == bundle ? "" : bundle.toString()));
        }
    }

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public interface OnResultListener {
        void onBeginOfSpeech();

        void onEndOfSpeech();

        /**
         * Return true once the text is used, which clears the joined buffer.
         */
        boolean onResult(@NonNull String jsonStr);
    }
}
