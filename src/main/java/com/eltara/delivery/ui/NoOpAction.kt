/*
 * A singleton no-argument function that does nothing, for places needing a callback.
 */
package com.eltara.delivery.ui

/**
 * 空动作。
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
