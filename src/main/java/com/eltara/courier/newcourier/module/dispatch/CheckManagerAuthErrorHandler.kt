/*
 * Accepts a Throwable and does nothing with it, so invoking it has no effect.
 */
package com.eltara.courier.newcourier.module.dispatch

object CheckManagerAuthErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
