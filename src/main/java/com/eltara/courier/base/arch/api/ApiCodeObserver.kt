/*
 * Observes a Resource of an IApiResponse and routes it to three optional callbacks. Loading goes
 * to start and error goes to error. Success goes to the success callback, unless
 * ServerCodeError.check finds a server error code; in that case it goes to error.
 */
package com.eltara.courier.base.arch.api

import android.content.Intent

import androidx.lifecycle.Observer

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.IApiResponse
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.error.TokenInvalidError

/**
 * 封装了Api error code, 服务端返回错误码时走到onErrorFunc回调，
 * 否则走到onSuccessFunc回调
 */
open class ApiCodeObserver<T : IApiResponse>(
    private val onStartFunc: (() -> Unit)? = null,
    private val onSuccessFunc: ((T) -> Unit)? = null,
    private val onErrorFunc: ((Throwable) -> Unit)? = null
) : Observer<Resource<out T>> {
    override fun onChanged(resource: Resource<out T>) {
        if (resource.isLoading) {
            onStartFunc?.invoke()
        } else if (resource.isError) {
            // A missing error is replaced by a bare Throwable, so the error path always receives
            // one.
            onError(resource.error ?: Throwable())
        } else if (resource.isSuccess) {
            resource.data?.also { response ->
                // 根据errorCode判断是否失败
                checkServerCodeError(response)?.let {
                    onError(it)
                } ?: onSuccessFunc?.invoke(response)
            }
        }
    }

    private fun checkServerCodeError(response: T): ServerCodeError? {
        return ServerCodeError.check(response)
    }

    private fun onError(throwable: Throwable) {
        onErrorFunc?.invoke(throwable)
        // After the error callback runs, a token failure also sends an app-wide logout broadcast
        // intent.
        if (throwable is TokenInvalidError) {
            BaseApplication.get().sendBroadcast(Intent("KUAIDI100_COURIER_LOGOUT_EVENT"))
        }
    }
}
