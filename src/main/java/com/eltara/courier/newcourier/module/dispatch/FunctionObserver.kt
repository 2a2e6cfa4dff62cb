/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer, forwarding each changed value,
 * null included, as it arrives.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
