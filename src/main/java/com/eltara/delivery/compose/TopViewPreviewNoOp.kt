/*
 * Singleton function object that does nothing and returns Unit when invoked.
 */
package com.eltara.delivery.compose

internal object TopViewPreviewNoOp : () -> Unit {
    override fun invoke() = Unit
}
