/*
 * Unwraps a successful ApiDataResult, so subclasses receive only its nullable data field.
 */
package com.eltara.courier.base.api

abstract class ApiDataResultSubscriber<T> : ApiResultSubscriber<ApiDataResult<out T>>() {
    final override fun onSuccess(t: ApiDataResult<out T>) {
        onSuccess(t.data)
    }

    abstract fun onSuccess(t: T?)
}
