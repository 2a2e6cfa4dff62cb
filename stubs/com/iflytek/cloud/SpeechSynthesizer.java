// Stand-in for iFlytek MSC (SpeechSynthesizer): speech synthesis is not available here; createSynthesizer returns null and reports an error code to the InitListener on the main thread (not the vendor's code).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechRecognizer.ERROR_NOT_AVAILABLE);
                }
            });
        }
        // Always null here; MSC returns a synthesizer once SpeechUtility has been created.
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechRecognizer.ERROR_NOT_AVAILABLE;
    }
}
