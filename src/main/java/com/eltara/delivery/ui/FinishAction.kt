/*
 * A no-argument callback that closes the given MapQueryActivity when invoked.
 */
package com.eltara.delivery.ui

internal class FinishAction(private val activity: MapQueryActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
