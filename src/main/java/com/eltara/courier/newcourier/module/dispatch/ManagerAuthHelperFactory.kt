/*
 * Returns the result of calling setCacheStatus(true) on a fresh ManagerAuthHelper, creating a new
 * one on every call.
 */
package com.eltara.courier.newcourier.module.dispatch

object ManagerAuthHelperFactory : () -> ManagerAuthHelper {
    override fun invoke(): ManagerAuthHelper {
        return ManagerAuthHelper().setCacheStatus(true)
    }
}
