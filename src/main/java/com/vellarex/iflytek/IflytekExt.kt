/*
 * Speaks a string aloud through iFlytek cloud text-to-speech, using the voice, speed and volume
 * set below. It returns the started synthesizer so the caller can control playback.
 */
package com.vellarex.iflytek

import android.text.TextUtils
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.eltara.courier.base.BaseApplication

/**
 * 说话
 */
fun String?.speaking(): SpeechSynthesizer? {
    try {
        // Null or empty text returns null before any SDK setup.
        if (TextUtils.isEmpty(this)) {
            return null
        }
        SpeechUtility.createUtility(BaseApplication.get(), "appid=YOUR_IFLYTEK_APP_ID")
        var mSpeaker: SpeechSynthesizer? = null
        mSpeaker = SpeechSynthesizer.createSynthesizer(BaseApplication.get(), null)
        // 设置角色
        mSpeaker?.setParameter("voice_name", "xiaoyan") // 小燕女声
        var speed = "60"// 速度
        mSpeaker?.setParameter("speed", speed)
        var volume = "80"// 音量
        mSpeaker?.setParameter("volume", volume)
        mSpeaker?.setParameter("engine_type", "cloud")
        mSpeaker?.startSpeaking(this, null)

        return mSpeaker
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null;
}
