// Stand-in for Baidu TTS SDK (SpeechSynthesizer): speech synthesis is not available here; initTts and every speak/synthesize call return an error code (not the vendor's code).
package com.baidu.tts.client;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    /** Returned by every call that needs the engine: synthesis is not available. Plain value. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here, while the Baidu TTS SDK keeps it for its engine.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        return ERROR_NOT_AVAILABLE;
    }

    public int speak(String text) {
        return ERROR_NOT_AVAILABLE;
    }

    public int speak(String text, String utteranceId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int synthesize(String text) {
        return ERROR_NOT_AVAILABLE;
    }

    public int synthesize(String text, String utteranceId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        return ERROR_NOT_AVAILABLE;
    }

    /**
     * This stub returns -1 and leaves playback untouched, while the SDK pauses speech and returns
     * 0 on success.
     */
    public int pause() {
        return ERROR_NOT_AVAILABLE;
    }

    public int resume() {
        return ERROR_NOT_AVAILABLE;
    }

    public int stop() {
        return 0;
    }

    public int setStereoVolume(float leftVolume, float rightVolume) {
        return 0;
    }

    public int release() {
        return 0;
    }
}
