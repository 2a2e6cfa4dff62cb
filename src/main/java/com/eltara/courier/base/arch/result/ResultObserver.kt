package com.eltara.courier.base.arch.result

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to Observer so result handling can be written inline.
 */
class ResultObserver<T>(private val handleResult: (Result<T>) -> Unit) : Observer<Result<T>> {

    override fun onChanged(result: Result<T>) {
        handleResult(result)
    }
}
