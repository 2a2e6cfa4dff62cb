/*
 * Function object that does nothing when invoked, usable as an empty callback.
 */
package com.eltara.courier.newcourier.module.dispatch

internal object NoopOnCreateAction3 : () -> Unit {

    override fun invoke() {
    }
}
