// Stand-in for iFlytek MSC (SpeechRecognizer): speech recognition is not available here; createRecognizer returns null and reports an error code to the InitListener on the main thread (not the vendor's code).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    /** Code reported when the engine is not available. Plain value. */
    static final int ERROR_NOT_AVAILABLE = 21001;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_NOT_AVAILABLE);
                }
            });
        }
        // Always null here; iFlytek MSC returns a recognizer once SpeechUtility has been created.
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ERROR_NOT_AVAILABLE, "speech recognition not available"));
                }
            });
        }
        // Always fails here; MSC returns 0 when listening starts.
        return ERROR_NOT_AVAILABLE;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
