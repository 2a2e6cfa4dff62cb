/*
 * A disposal result that does nothing, for effects that need no cleanup.
 */
package com.eltara.ai.rv

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableEffectResult : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }
}
