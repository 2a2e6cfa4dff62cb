/*
 * Keeps a NonBlockSynthesizer tied to a lifecycle: bind registers the observer, onCreate builds
 * the synthesizer and onDestroy releases it.
 */
package com.vellarex.baidu.speech

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@Suppress("unused")
class SpeechHelper : DefaultLifecycleObserver {

    private var synthesizer: NonBlockSynthesizer? = null

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun speak(content: String) {
        // Does nothing while synthesizer is still null, that is, before onCreate has run.
        synthesizer?.speak(content)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        synthesizer = NonBlockSynthesizer()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        synthesizer?.release()
    }
}
