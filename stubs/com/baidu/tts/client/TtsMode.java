// Stand-in for Baidu TTS SDK (TtsMode): the engine modes the app names (not the vendor's code).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
