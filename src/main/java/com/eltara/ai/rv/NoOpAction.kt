package com.eltara.ai.rv

/**
 * A shared no-argument callback that does nothing, for places that need an action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
