/*
 * Plays the given non-empty string through the shared SoundPoolManager and shows it as a toast
 * when playback throws.
 */
package com.vellarex.baidu.speech

import android.text.TextUtils
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SoundPoolManager

fun String?.speaking() {
    // Null or empty text returns here, so the later this!! cannot fail.
    if (TextUtils.isEmpty(this)) return
    try {
        SoundPoolManager.soundPoolManager.playSound(this!!)
    } catch (e: Exception) {
        toast(this)
        e.printStackTrace()
    }
}

/** The form called as speaking(text). */
@JvmName("speakingText")
fun speaking(text: String?) = text.speaking()
