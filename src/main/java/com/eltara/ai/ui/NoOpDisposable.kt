/*
 * A disposable effect result whose dispose does nothing at all.
 */
package com.eltara.ai.ui

import androidx.compose.runtime.DisposableEffectResult

private class NoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
