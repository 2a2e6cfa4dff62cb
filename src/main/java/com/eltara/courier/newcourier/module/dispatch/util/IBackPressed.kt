/*
 * An implementation that returns false leaves the back key to the usual handling.
 */
package com.eltara.courier.newcourier.module.dispatch.util

/**
 * A fragment that handles the back key itself: onBackPressed returns true when it consumed it.
 */
interface IBackPressed {
    fun onBackPressed(): Boolean
}
