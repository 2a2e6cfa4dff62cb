// Stand-in for Baidu TTS SDK (SpeechSynthesizerListener): the app only ever passes null here, so no callback is declared (not the vendor's code).
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
}
