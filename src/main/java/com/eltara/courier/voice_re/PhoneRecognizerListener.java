/*
 * A speech-recognition listener that forwards each non-empty parsed result straight to
 * onRecognize, without buffering or filtering. After the last result of a session, or after an
 * error, it hands itself back to VoiceReHelper.start unless setBoolStopListener(true) was called.
 */
package com.eltara.courier.voice_re;

import android.os.Bundle;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.dornemex.mylibrary.util.StringUtils;
import com.vellarex.iflytek.JsonParser;

public class PhoneRecognizerListener implements RecognizerListener {
    /**
     * Set through setBoolStopListener. It only blocks the restart and never suppresses results.
     */
    private boolean stop = false;
    public static final String TAG = "PhoneRecognizerListener";

    public boolean isStop() {
        return stop;
    }

    public void setBoolStopListener(boolean b) {
        this.stop = b;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        LogUtil.e(TAG, "volume:" + i);

    }

    @Override
    public void onBeginOfSpeech() {

        LogUtil.e(TAG, "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        LogUtil.e(TAG, "onEndOfSpeech");
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        String resultJson = recognizerResult.getResultString();
        String result = JsonParser.parseIatResult(resultJson);
        LogUtil.e(TAG, "result=" + result);
        if (StringUtils.isNotEmpty(result)) {
            // Called once per non-empty partial result, so one utterance can produce several
            // calls.
            this.onRecognize(result);
        }
        // Restarts only on the final result. Intermediate results leave the current session
        // running.
        if (isLast && !stop) {
            VoiceReHelper.start(this, 0);//重新启动
        }
    }

    /**
     * Empty hook. Subclasses override it to handle the recognized text.
     */
    public void onRecognize(String numbers) {
    }

    @Override
    public void onError(SpeechError speechError) {
        LogUtil.e(TAG, "onError>>>" + speechError.getMessage());
        // Errors also restart recognition, so listening continues until stop is set.
        if (!stop) {
            VoiceReHelper.start(this, 0);//重新启动
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        LogUtil.e(TAG, "onEvent>>>" + (bundle != null ? bundle.toString() : ""));

    }
}
