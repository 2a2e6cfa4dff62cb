/*
 * Keeps one lazily created iFlytek SpeechRecognizer and at most one Baidu recognizer in static
 * fields shared by all callers. Starting either kind first stops whatever of that kind is running,
 * and cancel stops both. As a result, only the latest caller's session of each kind stays running.
 */
package com.eltara.courier.voice_re;

import android.content.Context;

import com.eltara.courier.base.BaseApplication;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.vellarex.baidu.asr.BaiDuVoiceRecognizer;
import com.vellarex.baidu.asr.listener.IReCogListener;

import timber.log.Timber;

/**
 * Voice input shared by the search pages, the SMS pages (phone numbers by iFlytek, restarted by
 * their listeners until stopped) and the AI assistant (Baidu recognizer).
 */
public class VoiceReHelper {

    /** set when the current search text came from voice input; the search pages reset it */
    public static boolean isVoice = false;

    private static SpeechRecognizer iatRecognizer;
    private static BaiDuVoiceRecognizer baiDuRecognizer;

    /**
     * Sets up the iFlytek speech utility (app id as in the app's other iFlytek uses).
     */
    public static void init(Context context) {
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + "YOUR_APP_ID");
    }

    private static SpeechRecognizer iat() {
        // The recognizer is created once, on first use, from the application context. init runs
        // first so the speech utility exists before the recognizer does.
        if (iatRecognizer == null) {
            Context context = BaseApplication.get();
            init(context);
            // The init callback only logs non-zero codes, and nothing here retries a failed init.
            iatRecognizer = SpeechRecognizer.createRecognizer(context, code -> {
                if (code != 0) {
                    Timber.d("SpeechRecognizer init() code = %s", code);
                }
            });
        }
        return iatRecognizer;
    }

    /**
     * Starts one iFlytek dictation session for the listener.
     *
     * @param ptt 1 with punctuation in the results, 0 without (numbers)
     */
    public static void start(RecognizerListener listener, int ptt) {
        SpeechRecognizer recognizer = iat();
        // If creation gave no recognizer, this returns without starting, and the listener receives
        // no callbacks.
        if (recognizer == null) {
            return;
        }
        // Cancelling first keeps a single session at a time on the shared recognizer.
        if (recognizer.isListening()) {
            recognizer.cancel();
        }
        // Clearing with null first drops parameters left by an earlier caller's session, since all
        // callers share this recognizer.
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        // vad_bos and vad_eos are silence limits in milliseconds. The session ends after 4 s with
        // no speech, or after 3 s of silence once speech has started.
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "3000");
        recognizer.setParameter("asr_ptt", String.valueOf(ptt));
        recognizer.startListening(listener);
    }

    /**
     * Starts Baidu recognition for the listener; with loop it restarts after each utterance until
     * {@link #cancel()}.
     */
    public static void start(IReCogListener listener, boolean loop) {
        // Releasing first keeps a single Baidu engine. If the constructor or start throws, the
        // error is logged and no recognizer is stored.
        releaseBaiDu();
        try {
            baiDuRecognizer = new BaiDuVoiceRecognizer(listener, loop);
            baiDuRecognizer.start();
        } catch (Exception e) {
            Timber.e(e);
            baiDuRecognizer = null;
        }
    }

    /**
     * Cancels the running recognition (no result is delivered) and releases the Baidu engine.
     */
    public static void cancel() {
        if (iatRecognizer != null && iatRecognizer.isListening()) {
            iatRecognizer.cancel();
        }
        releaseBaiDu();
    }

    /**
     * A release failure is only logged. The field is cleared either way, so a later start builds a
     * fresh engine.
     */
    private static void releaseBaiDu() {
        if (baiDuRecognizer != null) {
            try {
                baiDuRecognizer.release();
            } catch (Exception e) {
                Timber.e(e);
            }
            baiDuRecognizer = null;
        }
    }
}
