/*
 * Error handler that accepts a throwable and takes no action on it.
 */
package com.eltara.courier.newcourier.module.dispatch

internal object OnCreateErrorHandler5 : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
    }
}
