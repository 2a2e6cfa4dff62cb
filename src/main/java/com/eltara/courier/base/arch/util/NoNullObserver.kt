package com.eltara.courier.base.arch.util

import androidx.lifecycle.Observer

class NoNullObserver<T : Any?>(private val handle: (T) -> Unit) : Observer<T?> {

    /**
     * Null emissions are dropped, so handle never receives null.
     */
    override fun onChanged(result: T?) {
        result?.also {
            handle(it)
        }
    }


}
