/*
 * A speech-recognition listener that gathers parsed results in a buffer and reports a number
 * through onRecognize, which subclasses override. Each non-empty result is parsed from its JSON,
 * passed through ChineseNumber.getChineseNumber and appended. While not stopped, the buffer is
 * reported as soon as it yields a value that StringUtils.isCellPhone accepts, or a digit string
 * longer than 11 characters. onEndOfSpeech reports whatever remains. The stop flag, set through
 * setBoolStopListener, turns off both the extraction and the restart through VoiceReHelper after
 * the last result or an error.
 */
package com.eltara.courier.voice_re;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.dornemex.mylibrary.util.StringUtils;
import com.dornemex.mylibrary.util.regex.RegexUtils;
import com.vellarex.iflytek.JsonParser;

public class MyPhoneRecognizerListener implements RecognizerListener {
    /**
     * When true, results are thrown away and recognition is not restarted.
     */
    private boolean stop = false;
    public static final String TAG = "MyPhoneRecognizerListener";
    /**
     * Holds text across several result callbacks, so digits split over partial results are matched
     * together.
     */
    private StringBuilder sb = new StringBuilder();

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
        // Reports the buffer even when it is empty, so onRecognize can receive "", then clears it
        // so the next utterance starts fresh.
        this.onRecognize(sb.toString());
        sb.setLength(0);
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        String resultJson = recognizerResult.getResultString();
        String result = JsonParser.parseIatResult(resultJson);
        LogUtil.e(TAG, "result=" + result);
        if (StringUtils.isNotEmpty(result)) {
            String chineseNum = ChineseNumber.getChineseNumber(result);
            sb.append(chineseNum);
            if (!stop) {
                String cellPhone = RegexUtils.getPhoneNum(sb.toString());
                if (StringUtils.isCellPhone(cellPhone)) {
                    this.onRecognize(cellPhone);
                    sb.setLength(0);
                } else {
                    // A digit run of 11 characters or fewer stays buffered and waits for more
                    // results. For example, "13800" is kept, while a 12-digit run is reported at
                    // once.
                    String number = RegexUtils.getNumber(sb.toString());
                    if (!TextUtils.isEmpty(number)) {
                        if(number.length()>11){
                            this.onRecognize(number);
                            sb.setLength(0);
                        }
                    } else {
                        // No digits at all, so the buffered text is dropped instead of growing.
                        sb.setLength(0);
                    }
                }
            } else {
                sb.setLength(0);
            }
        }
        // Hands this same listener back to VoiceReHelper.start, so buffer and stop flag carry over
        // into the next session.
        if (isLast && !stop) {
            VoiceReHelper.start(this, 0);//重新启动
        }
    }

    /**
     * Empty hook that subclasses override to receive the extracted number.
     */
    public void onRecognize(String numbers) {
    }

    @Override
    public void onError(SpeechError speechError) {
        LogUtil.e(TAG, "onError>>>" + speechError.getMessage());
        if (!stop) {
            VoiceReHelper.start(this, 0);//重新启动
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        LogUtil.e(TAG, "onEvent>>>" + (bundle != null ? bundle.toString() : ""));

    }
}
