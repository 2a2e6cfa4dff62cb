/*
 * Wraps the sender call in a CancelOrderCallAction and passes it to the fragment's
 * plaintextCoordinator.runWithPlaintext instead of calling directly.
 */
package com.eltara.courier.order.view

internal class CancelOrderPlaintextAction(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        runPlaintext()
    }

    private fun runPlaintext() {
        owner.apply {
            plaintextCoordinator.runWithPlaintext(CancelOrderCallAction(owner))
        }
    }
}
