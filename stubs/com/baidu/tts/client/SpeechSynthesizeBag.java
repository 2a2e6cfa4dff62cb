// Stand-in for Baidu TTS SDK (SpeechSynthesizeBag): one text of a batch to speak (not the vendor's code).
package com.baidu.tts.client;

public class SpeechSynthesizeBag {

    private String text;
    private String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
