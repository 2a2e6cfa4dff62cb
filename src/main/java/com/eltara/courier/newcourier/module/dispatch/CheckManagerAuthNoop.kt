/*
 * A no-argument callback with an empty body, usable wherever a () -> Unit is required.
 */
package com.eltara.courier.newcourier.module.dispatch

object CheckManagerAuthNoop : () -> Unit {
    override fun invoke() {
    }
}
